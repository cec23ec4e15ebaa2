/*
 * Reads the HLS master playlist on a background thread and publishes the bitrates it finds into
 * the service's MediaData. The list always starts with a -1 entry for the master URL, followed by
 * one entry per variant in ReverseComparator order. It then switches to the requested bitrate if
 * one matches, and hands a fresh MediaInfo to the UI thread.
 */
package cz.o2.o2tw.cast.handler

import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

import cz.o2.o2tw.cast.hls.MasterPlaylist
import cz.o2.o2tw.cast.model.MediaData.Bitrate

import okhttp3.OkHttpClient

internal class BitrateLoader(
    val service: CastService,
    private val url: String,
    private val requestedBitrate: Int
) :
    (AnkoAsyncContext<CastService>) -> Unit {
    /**
     * Inside this method the bare name service is the AnkoAsyncContext parameter, while
     * this.service is the CastService field.
     */
    override fun invoke(service: AnkoAsyncContext<CastService>) {
        val masterPlaylist = MasterPlaylist(url, OkHttpClient())
        // refresh() fetches the playlist over the network, which is why this runs off the main
        // thread.
        masterPlaylist.refresh()
        val variants = masterPlaylist.publishedPlaylists.sortedWith(ReverseComparator())

        val availableBitrateList: ArrayList<Bitrate> = ArrayList()
        // The -1 value marks the master URL itself, the same value callers pass when no specific
        // bitrate was requested.
        availableBitrateList.add(Bitrate(-1, this.url))
        availableBitrateList.addAll(variants.map { Bitrate(it.bandwidth, it.url) })

        // The false flag broadcasts to local clients only; the receiver's queue item is not
        // updated here.
        this.service.setMediaDataAndSync(
            this.service.mediaData?.copy(availableBitrateList = availableBitrateList),
            false
        )

        if (this.requestedBitrate != -1) {
            val selectedBitrate =
                this.service.mediaData?.availableBitrateList?.firstOrNull { it.value == this.requestedBitrate }
            if (selectedBitrate != null) {
                this.service.setMediaDataAndSync(
                    this.service.mediaData?.copy(
                        url = selectedBitrate.url,
                        currentBitrate = selectedBitrate.value
                    ), false
                )
            }
        }

        service.uiThread(MediaInfoAction(this, this.service.buildMediaInfo()))
    }
}
