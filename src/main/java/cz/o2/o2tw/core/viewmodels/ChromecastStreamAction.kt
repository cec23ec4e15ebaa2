/*
 * Turns a MediaStream's extras and times into an HLS EPG stream source and posts it to the view
 * model's stream live data. When no source is produced, the error handler runs on the UI thread.
 */
package cz.o2.o2tw.core.viewmodels

import android.arch.lifecycle.MutableLiveData
import cz.pelvalin.o2.o2tv.player.model.MediaStream
import cz.pelvalin.o2.o2tv.player.model.StreamProtocol
import cz.o2.o2tw.carousel2.StreamSourceFactory
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

internal class ChromecastStreamAction(private val viewModel: O2ChromecastViewModel, private val stream: MediaStream) : (AnkoAsyncContext<O2ChromecastViewModel>) -> Unit {
    override fun invoke(receiver: AnkoAsyncContext<O2ChromecastViewModel>) {

        val factory = StreamSourceFactory(StreamProtocol.HLS)

        // Extras, channel_key, startTime and endTime are required, and a missing one throws
        // NullPointerException. Both times are multiplied by 1000, a missing epg_id becomes 0 and
        // a non-numeric one throws NumberFormatException.
        val source = factory.createEpgSource(channelKey = stream.extras!!["channel_key"]!!,
                name = stream.name, imageUri = stream.extras!!["image_uri"],
                startTime = stream.startTime!!.times(1000), endTime = stream.endTime!!.times(1000),
                vodId = stream.extras!!["epg_id"]?.toLong() ?: 0L, channel = null)

        if (source != null)
            (viewModel.streamLiveData as MutableLiveData<MediaStream>).postValue(source)
        else {
            receiver.uiThread(ChromecastErrorHandler(viewModel))
        }
    }
}
