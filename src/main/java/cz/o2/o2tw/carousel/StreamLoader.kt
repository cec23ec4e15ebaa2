/*
 * Resolves the media stream for a channel name on an Anko background task and posts it to the view
 * model's player LiveData.
 */
package cz.o2.o2tw.carousel

import android.arch.lifecycle.MutableLiveData
import cz.pelvalin.o2.o2tv.player.model.MediaStream
import cz.o2.o2tw.carousel2.StreamSourceFactory
import cz.o2.o2tw.core.carousel.CarouselListViewModel
import org.jetbrains.anko.AnkoAsyncContext

internal class StreamLoader(private val source: CarouselListViewModel,
                             private val streamName: String) : (AnkoAsyncContext<CarouselListViewModel>) -> Unit {
    override fun invoke(p1: AnkoAsyncContext<CarouselListViewModel>) {
        loadStream(p1)
    }

    /**
     * This runs off the main thread, so the result is delivered with postValue rather than
     * setValue.
     */
    fun loadStream(receiver: AnkoAsyncContext<CarouselListViewModel>) {
        // "O2 Info" always plays the info source; other streams fall back to it when no live source is found
        val media = when (streamName) {
            "O2 Info" -> {
                StreamSourceFactory.createInfoSource()
            }
            else -> {
                // A factory instance does the live lookup by channel key; a null result falls back
                // to the info source.
                StreamSourceFactory().createLiveSourceByChannelKey(streamName)
                    ?: StreamSourceFactory.createInfoSource()
            }
        }
        (source.playerStatefulData as MutableLiveData<MediaStream>).postValue(media)
    }
}
