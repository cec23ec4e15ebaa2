/*
 * Runs on an Anko background thread to start casting a live channel. It looks up the program
 * airing on the channel now, builds an HLS EPG stream for it and posts that stream to the view
 * model's stream LiveData. When that fails, it switches to the UI thread and runs
 * ChannelPlayErrorHandler.
 */
package cz.o2.o2tw.core.viewmodels

import android.arch.lifecycle.MutableLiveData
import cz.pelvalin.o2.o2tv.player.model.MediaStream
import cz.pelvalin.o2.o2tv.player.model.StreamProtocol
import cz.o2.o2tw.carousel2.ProgramRepository
import cz.o2.o2tw.carousel2.StreamSourceFactory
import cz.o2.o2tw.common.AppPreferences
import cz.o2.o2tw.common.BillingUrlBuilder
import cz.o2.o2tw.core.database.AppDatabase
import cz.o2.o2tw.core.models.unity.Channel
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

internal class ChannelPlayAction(
    @JvmField val viewModel: O2ChromecastViewModel,
    private val channel: Channel
) : (AnkoAsyncContext<O2ChromecastViewModel>) -> Unit {

    override fun invoke(wrapper: AnkoAsyncContext<O2ChromecastViewModel>) {
        launchChannelStream(wrapper)
    }

    private fun launchChannelStream(o2ChromecastViewModel: AnkoAsyncContext<O2ChromecastViewModel>) {
        val factory = StreamSourceFactory(StreamProtocol.HLS)
        // The program is looked up by channel key at the current wall-clock time, so the stream
        // starts from whatever is airing when the task runs, not when it was queued.
        val currentProgram = ProgramRepository.getInstance(AppDatabase.getInstance(viewModel.getApplication())).getProgram(
                channel.channelKey, System.currentTimeMillis()
        )
        // Prefers the colored icon and falls back to the logo, each joined onto the image base
        // URI; with neither, null is passed on to the EPG source.
        val imageURL =  channel.images?.coloredIcon?.url?.let { BillingUrlBuilder.instance.joinUrl(AppPreferences.BaseUriConfig.instance.imageBaseUri, it) }
            ?: channel.logoUrl?.let { BillingUrlBuilder.instance.joinUrl(AppPreferences.BaseUriConfig.instance.imageBaseUri, it) }
        // With no program airing now, or on a null stream, the error toast is shown.
        currentProgram?.let { program -> factory.createEpgSource(
            channel.channelKey,
            currentProgram?.name ?: "",
            imageURL,
            program.start!!,
            program.end,
            program.epgId,
            channel = channel
        ) }?.also { mediaStream ->
            (viewModel.streamLiveData as MutableLiveData<MediaStream>).postValue(mediaStream)
        } ?: o2ChromecastViewModel.uiThread(
            ChannelPlayErrorHandler(this)
        )
    }

}
