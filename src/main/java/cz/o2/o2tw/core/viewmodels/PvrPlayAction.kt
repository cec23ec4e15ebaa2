/*
 * Background task for the player view model that builds an nPVR stream for a recorded program on
 * its channel. On success it records the channel as last played, sets the use_pvr analytics
 * property to the formatted current date and posts the stream. A null stream runs PvrErrorToast on
 * the UI thread.
 */
package cz.o2.o2tw.core.viewmodels

import android.arch.lifecycle.MutableLiveData
import cz.pelvalin.o2.o2tv.player.model.MediaStream
import cz.o2.o2tw.carousel2.StreamSourceFactory
import cz.o2.o2tw.text.DateFormatsKt
import cz.o2.o2tw.core.models.UserPreferences
import cz.o2.o2tw.core.models.nangu.PvrProgram
import cz.o2.o2tw.core.models.unity.Channel
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread
import java.util.Date

internal class PvrPlayAction(
    val viewModel: O2PlayerViewModel,
    private val pvrProgram: PvrProgram
) : (AnkoAsyncContext<O2PlayerViewModel>) -> Unit {

    override fun invoke(wrapper: AnkoAsyncContext<O2PlayerViewModel>) {
        launchPvrPlayback(wrapper)
    }

    private fun launchPvrPlayback(o2PlayerViewModel: AnkoAsyncContext<O2PlayerViewModel>) {
        val factory = StreamSourceFactory()
        val channel = viewModel.repository.findChannel(pvrProgram.channelKey)
        createNpvrSource(
            factory, pvrProgram, channel
        )?.also { mediaStream ->
            UserPreferences.instance.lastPlayedChannel = pvrProgram.channelKey
            // The property value is the time of this playback, formatted by formatUserProperties.
            viewModel.analytics.setUserProperty("use_pvr", DateFormatsKt.formatUserProperties(Date()))
            (viewModel.streamData as MutableLiveData<MediaStream>).postValue(mediaStream)
        } ?: o2PlayerViewModel.uiThread(PvrErrorToast(this))
    }

    /**
     * The end time is the start plus realPlayTime scaled by 1000; for example, a start of
     * 1,000,000 ms with a realPlayTime of 90 gives 1,090,000 ms.
     */
    private fun createNpvrSource(
        factory: StreamSourceFactory,
        pvrProgram: PvrProgram,
        channel: Channel
    ): MediaStream? =
        factory.createNpvrSource(
            pvrProgram.channelKey, pvrProgram.title, pvrProgram.landscape,
            startTime = pvrProgram.startTime,
            endTime = pvrProgram.startTime + (pvrProgram.realPlayTime * 1000L).toLong(),
            entityId = pvrProgram.pvrProgramId, epgId = pvrProgram.epgId,
            description = pvrProgram.longDescription, channel = channel
        )
}
