/*
 * Builds an HLS nPVR stream source for a recorded program, resolving its channel by key from the
 * view model's repository, and posts it to the stream live data. When the factory yields no
 * source, the error handler runs on the UI thread instead.
 */
package cz.o2.o2tw.core.viewmodels

import android.arch.lifecycle.MutableLiveData
import cz.pelvalin.o2.o2tv.player.model.MediaStream
import cz.pelvalin.o2.o2tv.player.model.StreamProtocol
import cz.o2.o2tw.carousel2.StreamSourceFactory
import cz.o2.o2tw.core.models.nangu.PvrProgram
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

internal class ChromecastPvrAction(private val viewModel: O2ChromecastViewModel, private val program: PvrProgram, private val offsetTime: Long?) : (AnkoAsyncContext<O2ChromecastViewModel>) -> Unit {
    override fun invoke(receiver: AnkoAsyncContext<O2ChromecastViewModel>) {
        val factory = StreamSourceFactory(StreamProtocol.HLS)
        val channel = viewModel.repository.findChannel(program.channelKey)
        // The end time is startTime plus realPlayTime scaled by 1000, so start 1 000 000 and
        // realPlayTime 90 give 1 090 000.
        val source = factory.createNpvrSource(program.channelKey, program.title, program.landscape, program.startTime,
                program.startTime + (program.realPlayTime * 1000L).toLong(), program.pvrProgramId, program.epgId, offsetTime, program.longDescription, channel)

        if (source != null)
            (viewModel.streamLiveData as MutableLiveData<MediaStream>).postValue(source)
        else
            receiver.uiThread(ChromecastErrorHandler(viewModel))
    }
}
