/*
 * Runs on a background thread to build a trailer stream for a movie and post it to the player view
 * model.
 */
package cz.o2.o2tw.core.viewmodels

import android.arch.lifecycle.MutableLiveData
import cz.pelvalin.o2.o2tv.player.model.MediaStream
import cz.o2.o2tw.carousel2.StreamSourceFactory
import cz.o2.o2tw.core.models.unity.Movie
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

internal class MovieStreamLoader(
	val viewModel: O2PlayerViewModel,
	val movie: Movie): Function1<AnkoAsyncContext<O2PlayerViewModel>, Unit>
{
	override fun invoke(context: AnkoAsyncContext<O2PlayerViewModel>)
	{
		val source = StreamSourceFactory().createTrailerSource(movie.entityId, movie.title, movie.description, movie.cover)
		// A null source means no trailer can be played, so an error toast is shown on the UI
		// thread instead of posting anything.
		if (source != null)
			(viewModel.streamData as MutableLiveData<MediaStream>).postValue(source)
		else
			context.uiThread(TrailerPlayErrorToast(this))
	}
}
