/*
 * Builds an HLS trailer stream for a movie on an Anko background thread and hands it to the
 * Chromecast view model, or reports a trailer error on the UI thread when no stream source can be
 * made.
 */
package cz.o2.o2tw.core.viewmodels

import android.arch.lifecycle.MutableLiveData
import cz.pelvalin.o2.o2tv.player.model.MediaStream
import cz.pelvalin.o2.o2tv.player.model.StreamProtocol
import cz.o2.o2tw.core.models.unity.Movie
import cz.o2.o2tw.carousel2.StreamSourceFactory
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

internal class CastMovieAction(
        @JvmField val viewModel: O2ChromecastViewModel,
        private val movie: Movie
) : (AnkoAsyncContext<O2ChromecastViewModel>) -> Unit {

    override fun invoke(it: AnkoAsyncContext<O2ChromecastViewModel>) {
        streamMovie(it)
    }

    private fun streamMovie(it: AnkoAsyncContext<O2ChromecastViewModel>) {
        val stream = StreamSourceFactory(StreamProtocol.HLS)
                .createTrailerSource(
                        movie.entityId,
                        movie.title,
                        movie.description,
                        movie.cover
                )

        // postValue is used because this runs off the main thread; a null source skips posting and
        // runs the error handler on the UI thread instead.
        if (stream != null) {
            (viewModel.streamLiveData as MutableLiveData<MediaStream>).postValue(stream)
        } else {
            it.uiThread(TrailerPlayErrorHandler(this))
        }
    }

}
