package cz.o2.o2tw.core.viewmodels

import cz.pelvalin.o2.o2tv.player.model.MediaStream
import cz.pelvalin.o2.o2tv.player.model.StreamProtocol
import cz.o2.o2tw.carousel2.ProgramDetailLiveData
import cz.o2.o2tw.carousel2.StreamSourceFactory
import cz.o2.o2tw.common.AppPreferences
import cz.o2.o2tw.common.BillingUrlBuilder
import cz.o2.o2tw.common.Resource
import cz.o2.o2tw.core.models.unity.Program
import org.jetbrains.anko.AnkoAsyncContext

/**
 * Background task of O2ChromecastViewModel.playProgram: builds an HLS stream for the program (live
 * while it runs, from the archive once it has ended) and hands it to PostStreamWithDimensions,
 * after loading the subchannels of a multi program first.
 */
internal class ChromecastPlayLambda(
        val viewModel: O2ChromecastViewModel,
        private val program: Program,
        private val offsetTime: Long?
) : (AnkoAsyncContext<O2ChromecastViewModel>) -> Unit {

    override fun invoke(receiver: AnkoAsyncContext<O2ChromecastViewModel>) {
        var stream: MediaStream? = null
        val factory = StreamSourceFactory(StreamProtocol.HLS)
        val now = System.currentTimeMillis()
        val imageUri = BillingUrlBuilder.instance.joinUrl(AppPreferences.BaseUriConfig.instance.imageBaseUri, program.titlePicture)
        if (program.end > now && program.start <= now) {
            // Program is running now
            stream = factory.createChannelLiveSource(program.channelKey, program.name, imageUri,
                    program.start, program.end, program.epgId, program.longDescription)
        } else if (program.end < now && program.start < now) {
            // Program has already ended: the archive source starts at the requested position.
            val channel = viewModel.repository.findChannel(program.channelKey)
            stream = factory.createEpgSource(program.channelKey, program.name, imageUri,
                    program.start, program.end, program.epgId, offsetTime, program.longDescription, channel)
        }
        val post = PostStreamWithDimensions(this, receiver, stream)
        if (program.multi && program.subchannels == null) {
            // Subchannels of a multi program have to be loaded first; an error posts without them.
            val detailLiveData = ProgramDetailLiveData(program.epgId).liveData
            detailLiveData.observeForever(object : Resource.ResourceObserver<Program>() {
                override fun onLoading() {}

                override fun onError(type: Int, message: String?) {
                    detailLiveData.removeObserver(this)
                    post.invoke(null)
                }

                override fun onSuccess(item: Program?) {
                    detailLiveData.removeObserver(this)
                    post.invoke(item)
                }
            })
        } else {
            post.invoke(program)
        }
    }
}
