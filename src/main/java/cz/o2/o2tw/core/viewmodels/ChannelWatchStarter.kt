/*
 * Receives the stream resolved for a live channel and either starts playback or reports failure.
 */
package cz.o2.o2tw.core.viewmodels

import android.arch.lifecycle.MutableLiveData
import cz.pelvalin.o2.o2tv.player.model.MediaStream
import cz.o2.o2tw.core.models.UserPreferences
import cz.o2.o2tw.text.DateFormatsKt
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread
import java.util.Date

internal class ChannelWatchStarter(
	val playAction: ProgramPlaybackLauncher,
	val callback: AnkoAsyncContext<O2PlayerViewModel>): Function1<MediaStream?, Unit>
{
	override fun invoke(stream: MediaStream?)
	{
		if (stream != null)
		{
			// Store as last played
			UserPreferences.instance.lastPlayedChannel = playAction.channel.channelKey
			// The last-played channel, the usage property and the start event are all recorded
			// before posting, so they are in place before any observer of streamData reacts.
			playAction.viewModel.analytics.setUserProperty("use_live", DateFormatsKt.formatUserProperties(Date()))
			playAction.viewModel.analytics.logEvent("channel_watch_started", null)
			(playAction.viewModel.streamData as MutableLiveData<MediaStream>).postValue(stream)
		} else {
			// A null stream means nothing can play, so the error toast is queued on the UI thread.
			callback.uiThread(ChannelPlayErrorToast(this))
		}
	}
}
