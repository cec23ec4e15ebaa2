/*
 * Describes a trailer stream: a setup with title and description plus playlist entries holding
 * ids, stream URLs, subtitles and a startover flag.
 */
package cz.o2.o2tw.core.rest.unity.responses

import android.support.annotation.Keep

@Keep
data class GetTrailerStreamResponse(
        val setup: Setup?,
        val playlist: List<Playlist>?
) {

    @Keep
    data class Setup(
            val title: String?,
            val description: String?
    )

    @Keep
    data class Playlist(
            val type: String?,
            val id: String?,
            val assetId: String?,
            val streamUrls: StreamUrls?,
            val subtitles: List<Any?>?,
            val playStartover: Boolean?
    ) {

        @Keep
        data class StreamUrls(
                val main: String?
        )
    }
}
