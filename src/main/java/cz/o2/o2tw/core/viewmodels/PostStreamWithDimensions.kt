/*
 * After a program lookup, attaches the program and its subchannel programs as a JSON dimension
 * list to a Chromecast stream's extras and posts the stream to the view model, or runs an error
 * handler on the UI thread when there is no stream.
 */
package cz.o2.o2tw.core.viewmodels

import android.arch.lifecycle.MutableLiveData
import cz.pelvalin.o2.o2tv.player.model.MediaStream
import cz.o2.o2tw.core.models.unity.Program
import cz.o2.o2tw.common.GsonProvider
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

internal class PostStreamWithDimensions(
        private val outer: ChromecastPlayLambda,
        private val asyncContext: AnkoAsyncContext<O2ChromecastViewModel>,
        private val stream: MediaStream?
) : (Program?) -> Unit {

    override fun invoke(it: Program?) {
        updateDimensionsAndPost(it)
    }

    /**
     * Stores the program and its subprograms, without subchannels, as the stream's dimensions
     * and posts the stream.
     */
    fun updateDimensionsAndPost(program: Program? = null) {
        // For program P whose subchannels hold program Q and one entry with no program, the
        // dimensions become [P, Q]; a null program or null subchannel list posts the stream
        // without them.
        if (program != null) {
            program.subchannels?.let { subchannelList ->
                val programs = listOf(program)

                //simplified flatten
                val subchannels = subchannelList.mapNotNull { it.program }

                val dimensionPrograms = programs + subchannels
                // Clearing subchannels changes the passed program objects themselves and keeps the
                // JSON from nesting lists.
                dimensionPrograms.forEach {
                    it.subchannels = null
                }
                stream?.extras?.put("dimensions", GsonProvider.instance.gson.toJson(dimensionPrograms))
            }
        }

        if (stream != null) {
            (outer.viewModel.streamLiveData as MutableLiveData<MediaStream>).postValue(stream)
        } else {
            asyncContext.uiThread(ChromecastErrorHandler(outer.viewModel))
        }
    }

}
