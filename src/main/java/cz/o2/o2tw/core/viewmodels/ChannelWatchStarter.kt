package cz.o2.o2tw.core.viewmodels

import android.arch.lifecycle.MutableLiveData
import cz.pelvalin.o2.o2tv.player.model.Stream
import cz.o2.o2tw.core.models.UserPreferences
import cz.o2.o2tw.utils.date.formatIsoTimestamp
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread
import java.util.Date

internal class ChannelWatchStarter(
	val playAction: PlayChannelAction,
	val callback: AnkoAsyncContext<O2PlayerViewModel>): Function1<Stream?, Unit>
{
	override fun invoke(stream: Stream?)
	{
		// A null stream means playback cannot start, so nothing is stored or logged and only the
		// error toast runs on the UI thread.
		if (stream != null)
		{
			// Store as last played
			UserPreferences.instance.lastPlayedChannel = playAction.channel.channelKey
			// Overwrites the user property with the latest live start time.
			playAction.viewModel.analytics.setUserProperty("use_live", Date().formatIsoTimestamp())
			playAction.viewModel.analytics.logEvent("channel_watch_started", null)
			(playAction.viewModel.streamData as MutableLiveData<Stream>).postValue(stream)
		} else {
			callback.uiThread(ChannelPlayErrorToast(this))
		}
	}
}
