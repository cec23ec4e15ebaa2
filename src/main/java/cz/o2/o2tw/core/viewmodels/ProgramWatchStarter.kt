/*
 * Finishes a program playback request once the program details are known. It attaches the program
 * and its subchannel programs to the stream as JSON. It then hands the stream to the action's
 * callback if one is set, or else starts timeshift playback itself or shows an error toast.
 */
package cz.o2.o2tw.core.viewmodels

import android.arch.lifecycle.MutableLiveData
import cz.pelvalin.o2.o2tv.player.model.MediaStream
import cz.o2.o2tw.common.GsonProvider
import cz.o2.o2tw.core.models.UserPreferences
import cz.o2.o2tw.core.models.unity.Program
import cz.o2.o2tw.text.DateFormatsKt
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread
import java.util.Date

internal class ProgramWatchStarter(
	val playAction: PlayProgramAction,
	val context: AnkoAsyncContext<O2PlayerViewModel>,
	val stream: MediaStream?): Function1<Program?, Unit>
{
	override fun invoke(program: Program?)
	{
		if (program != null)
		{
			val subchannels = program.subchannels
			if (subchannels != null)
			{
				// The main program comes first, followed by each subchannel's program; subchannels
				// without a program are skipped.
				val programs = listOf(program) + subchannels.mapNotNull { it2 -> it2.program }
				// Clearing subchannels keeps the JSON flat, and this also changes the original
				// program objects.
				programs.forEach { subprog ->
					subprog.subchannels = null
				}
				stream?.extras?.put("dimensions", GsonProvider.instance.gson.toJson(programs))
			}
		}

		val callback = playAction.callback
		// A set callback takes over entirely, even for a null stream, so no last-played, analytics
		// or toast happens here.
		if (callback != null)
		{
			callback.invoke(stream)
		}
		else if (stream != null)
		{
			// Store as last played
			UserPreferences.instance.lastPlayedChannel = program?.channelKey
			playAction.viewModel.analytics.setUserProperty("use_timeshift", DateFormatsKt.formatUserProperties(Date()))
			playAction.viewModel.analytics.logEvent("program_watch_started", null)
			(playAction.viewModel.streamData as MutableLiveData<MediaStream>).postValue(stream)
		} else {
			context.uiThread(ProgramPlayErrorToast(this))
		}
	}
}
