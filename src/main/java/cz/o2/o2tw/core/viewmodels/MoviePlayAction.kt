/*
 * Background task that builds an HLS movie stream, starting at an optional resume position. It
 * posts the stream to the Chromecast view model's stream LiveData, or, when the factory returns
 * null, runs MoviePlayErrorHandler on the UI thread.
 */
package cz.o2.o2tw.core.viewmodels

import android.arch.lifecycle.MutableLiveData
import cz.pelvalin.o2.o2tv.player.model.MediaStream
import cz.pelvalin.o2.o2tv.player.model.StreamProtocol
import cz.o2.o2tw.carousel2.StreamSourceFactory
import cz.o2.o2tw.core.models.unity.Movie
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

internal class MoviePlayAction(
    @JvmField val viewModel: O2ChromecastViewModel,
    private val movie: Movie,
    private val resumePositionMs: Long?
) : (AnkoAsyncContext<O2ChromecastViewModel>) -> Unit {

    override fun invoke(wrapper: AnkoAsyncContext<O2ChromecastViewModel>) {
        launchMovieStream(wrapper)
    }

    private fun launchMovieStream(o2ChromecastViewModel: AnkoAsyncContext<O2ChromecastViewModel>) {
        val factory = StreamSourceFactory(StreamProtocol.HLS)
        // postValue is used because this runs off the main thread, where LiveData's setValue is
        // not allowed; a null resumePositionMs is passed through to the factory unchanged.
        factory.createMovieSource(
                movie.entityId,
                movie.title,
                movie.playTime.toLong(),
                resumePositionMs,
                movie.description,
                movie.cover
        )?.also { mediaStream ->
            (viewModel.streamLiveData as MutableLiveData<MediaStream>).postValue(mediaStream)
        } ?: o2ChromecastViewModel.uiThread(MoviePlayErrorHandler(this))


    }
}
