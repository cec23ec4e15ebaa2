/*
 * Builds a full movie stream on a background thread. If the factory returns one, it records VOD
 * usage analytics and posts the stream to the player; otherwise it shows an error toast on the UI
 * thread.
 */
package cz.o2.o2tw.core.viewmodels

import android.arch.lifecycle.MutableLiveData
import cz.pelvalin.o2.o2tv.player.model.MediaStream
import cz.o2.o2tw.carousel2.StreamSourceFactory
import cz.o2.o2tw.core.models.unity.Movie
import cz.o2.o2tw.text.DateFormatsKt
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread
import java.util.Date

internal class VodWatchStarter(
	val viewModel: O2PlayerViewModel,
	val movie: Movie): Function1<AnkoAsyncContext<O2PlayerViewModel>, Unit>
{
	override fun invoke(context: AnkoAsyncContext<O2PlayerViewModel>)
	{
		// playTime is widened to Long for the factory.
		val source = StreamSourceFactory().createMovieSource(movie.entityId, movie.title, movie.playTime.toLong(), description = movie.description, imageUri = movie.cover)
		if (source != null)
		{
			viewModel.analytics.setUserProperty("use_vod", DateFormatsKt.formatUserProperties(Date()))
			viewModel.analytics.logEvent("vod_watch_started", null)
			(viewModel.streamData as MutableLiveData<MediaStream>).postValue(source)
		}
		else
			context.uiThread(MoviePlayErrorToast(this))
	}
}
