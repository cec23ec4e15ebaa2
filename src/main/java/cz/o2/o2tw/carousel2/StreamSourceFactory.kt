/*
 * Builds player MediaStream descriptors for each kind of playback (VOD movie, trailer, live
 * channel, recording, past programme and start-over) by asking the backend for stream URIs and
 * wrapping them with timing and a metadata map. Every method except the companion's info source
 * runs a blocking request with execute(). It returns null when that request throws ApiException or
 * IllegalStateException, when the response is unsuccessful, or when no URIs come back; otherwise
 * it hands the URIs to one MediaStream factory method. The movie, recording and EPG methods also
 * look up a saved watch position to choose the start offset, and fall back when that lookup fails.
 * The only instance state is the protocol chosen at construction.
 */
package cz.o2.o2tw.carousel2

import cz.pelvalin.o2.o2tv.player.model.MediaStream
import cz.pelvalin.o2.o2tv.player.model.StreamProtocol
import cz.o2.o2tw.common.AppPreferences
import cz.o2.o2tw.common.BillingUrlBuilder
import cz.o2.o2tw.core.models.UserPreferences
import cz.o2.o2tw.core.models.nangu.ServiceType
import cz.o2.o2tw.core.models.nangu.WatchPosition
import cz.o2.o2tw.core.models.unity.Channel
import cz.o2.o2tw.core.rest.common.exceptions.ApiException
import cz.o2.o2tw.core.rest.nangu.requests.GetLiveStreamRequest
import cz.o2.o2tw.core.rest.nangu.requests.GetMovieStreamRequest
import cz.o2.o2tw.core.rest.nangu.requests.GetMovieTrailerStreamRequest
import cz.o2.o2tw.core.rest.nangu.requests.GetNpvrStreamRequest
import cz.o2.o2tw.core.rest.nangu.requests.GetStartOverStreamRequest
import cz.o2.o2tw.core.rest.nangu.requests.GetTimeshiftStreamRequest
import cz.o2.o2tw.core.rest.nangu.requests.GetWatchPositionRequest
import cz.o2.o2tw.core.rest.nangu.responses.StreamUriResponse
import cz.o2.o2tw.core.rest.unity.requests.GetChannelsWithLiveRequest
import cz.o2.o2tw.core.rest.unity.requests.GetTrailerStreamRequest
import cz.o2.o2tw.core.rest.unity.responses.ChannelWithLiveListResponse
import cz.o2.o2tw.core.rest.unity.responses.GetTrailerStreamResponse

/**
 * The protocol, DASH unless given, is sent as text with most stream requests and is also passed
 * into every MediaStream this instance builds.
 */
class StreamSourceFactory constructor(private val mStreamProtocol: StreamProtocol = StreamProtocol.DASH) {
    companion object {
        /**
         * Builds a fixed HLS live stream without any network call; its window is the clock hour
         * that contains the current time, in seconds.
         */
        fun createInfoSource(): MediaStream {
            // one hour long window aligned to the start of the current hour
            val currentHour = System.currentTimeMillis() / (3600 * 1000)
            // Hours times 3600 gives the hour's start in epoch seconds, for example 1388 * 3600 =
            // 4,996,800, and the window then ends 3600 seconds later.
            val channelInfoStart = currentHour * 3600
            return (MediaStream.Companion).createLivestream(
                    StreamProtocol.HLS,
                    arrayOf("https://www.tv-provider.example/mobile/vod/free-channel?channelKey=O2+Info"),
                    "Info Channel",
                    channelInfoStart,
                    channelInfoStart + 3600,
                    null,
                    HashMap<String, String>().apply {
                        put("channel_key", "O2+Info")
                    }
            )
        }
    }

    /**
     * Requests the movie's stream, settles where playback starts, then builds a VOD stream; null
     * comes from a thrown request error, an unsuccessful response or an empty URI list.
     */
    fun createMovieSource(movieId: Int, name: String, duration: Long, startMillis: Long? = null, description: String? = null, imageUri: String?): MediaStream? {
        // The stream request is issued before the watch-position lookup, but its success is only
        // checked after the start offset is settled.
        val response = try {
            GetMovieStreamRequest(mStreamProtocol.toString(), movieId).execute()
        } catch (e: ApiException) {
            return null
        } catch (e: IllegalStateException) {
            return null
        }

        // An explicit startMillis wins and is divided into seconds; otherwise the first
        // content-history entry's saved position is used, and a missing entry or any exception
        // during the lookup gives 0.
        var startSeconds = if (startMillis != null) startMillis / 1000 else {
            try {
                val response = GetWatchPositionRequest(ServiceType.VOD.toString(), movieId.toString()).execute()
                val watchPosition = response.body() as WatchPosition?
                watchPosition?.contentHistories?.getOrNull(0)?.watchPosition?.toLong() ?: 0L
            } catch (e: Exception) {
                e.printStackTrace()
                0L
            }
        }
        // A position within 15 of duration restarts from zero: with duration 3600 and a saved
        // position of 3590, 3590 >= 3585, so startSeconds becomes 0.
        if (startSeconds >= duration - 15) {
            //we are nearly at end, so start from the begining
            startSeconds = 0L
        }

        if (response.isSuccessful) {
            val streamUris = ArrayList<String>()
            // Only the uri of each entry is kept, in response order.
            response.body()!!.uris.forEach {
                streamUris.add(it.uri)
            }
            if (streamUris.isEmpty()) return null
            return (MediaStream.Companion).createVod(
                    mStreamProtocol,
                    streamUris.toTypedArray(),
                    name,
                    duration,
                    startSeconds,
                    null,
                    HashMap<String, String>().apply {
                        // The entity_id and content_type keys are always set; image_uri and
                        // description are added only when non-null.
                        put("entity_id", movieId.toString())
                        put("content_type", ServiceType.VOD.toString())
                        imageUri?.let { put("image_uri", imageUri) }
                        description?.let { put("description", description) }
                    })
        } else {
            return null
        }
    }

    /**
     * Logged-in users get the trailer through the protocol-aware request and others through a
     * request that takes only the movie id; the body type then decides how the URIs are read.
     */
    fun createTrailerSource(movieId: Int, name: String, description: String?, imageUri: String?): MediaStream? {
        val response = try {
            if (UserPreferences.instance.isLoggedIn) {
                GetMovieTrailerStreamRequest(mStreamProtocol.toString(), movieId).execute()
            } else {
                GetTrailerStreamRequest(movieId).execute()
            }
        } catch (e: ApiException) {
            return null
        } catch (e: IllegalStateException) {
            return null
        }

        if (response.isSuccessful) {
            // A StreamUriResponse yields every uri, and a GetTrailerStreamResponse yields the main
            // stream URL of each playlist entry, skipping null entries and null URLs; any other
            // body type gives null.
            val streamUris = when (val body = response.body()!!) {
                is StreamUriResponse -> {
                    val streamUris = ArrayList<String>()
                    body.uris.forEach {
                        streamUris.add(it.uri)
                    }
                    streamUris
                }
                is GetTrailerStreamResponse -> {
                    body.playlist?.mapNotNull { it?.streamUrls?.main }
                }
                else -> null
            }

            // isNullOrEmpty covers both a null playlist and a list with no usable URLs, and either
            // case returns null.
            if (streamUris.isNullOrEmpty()) return null
            // Trailers are built with duration and start position both 0, and no watch position is
            // looked up for them.
            return (MediaStream.Companion).createVod(
                    mStreamProtocol,
                    streamUris.toTypedArray(),
                    name,
                    0,
                    0,
                    null,
                    HashMap<String, String>().apply {
                        put("entity_id", movieId.toString())
                        put("content_type", ServiceType.VOD.toString())
                        imageUri?.let { put("image_uri", imageUri) }
                        description?.let { put("description", description) }
                    }
            )
        } else {
            return null
        }
    }

    /**
     * Fetches all channels with their current programme and plays the first one whose channelKey
     * matches and which has a live entry; it returns null if none matches, the list is missing or
     * the request fails.
     */
    fun createLiveSourceByChannelKey(channelKey: String): MediaStream? {
        val response = try {
            GetChannelsWithLiveRequest().execute()
        } catch (e: ApiException) {
            return null
        } catch (e: IllegalStateException) {
            return null
        }

        if (response.isSuccessful) {
            // A null body or a null result list ends the search with null.
            val channelLives = (response.body() as ChannelWithLiveListResponse?)?.result
                    ?: return null
            for (channelLive in channelLives) {
                val channel = channelLive.channel
                val live = channelLive.live
                if (channel?.channelKey == channelKey && live != null) {
                    // The negative coloured icon is preferred over logoUrl, and whichever is found
                    // is joined to the configured image base URI; with neither, the image is null.
                    val imageUri = channel?.images?.negativeColoredIcon?.url?.let {
                        BillingUrlBuilder.instance.joinUrl(AppPreferences.BaseUriConfig.instance.imageBaseUri, it)
                    } ?: channel?.logoUrl?.let {
                        BillingUrlBuilder.instance.joinUrl(AppPreferences.BaseUriConfig.instance.imageBaseUri, it)
                    }
                    // Builds "Channel: Programme": channel "News" and programme "Evening" give
                    // "News: Evening", and without a channel name only the programme name is used.
                    val name = "${channel?.name?.plus(": ") ?: ""}${live.name}"
                    // The programme's start, end and epgId become the live window and the epg_id
                    // entry in the metadata.
                    return createChannelLiveSource(
                            channelKey,
                            name,
                            imageUri,
                            live.start,
                            live.end,
                            live.epgId
                    )
                }
            }
        }
        return null
    }

    /**
     * Plays a recording fetched by entityId as a timeshift stream whose window is startTime to
     * endTime divided by 1000, with the channel's start and end overlaps, also divided by 1000,
     * passed alongside.
     */
    fun createNpvrSource(channelKey: String, name: String, imageUri: String?, startTime: Long, endTime: Long, entityId: Int, epgId: Long, startMillis: Long? = null, description: String? = null, channel: Channel? = null): MediaStream? {
        val response = try {
            GetNpvrStreamRequest(mStreamProtocol.toString(), entityId).execute()
        } catch (e: ApiException) {
            return null
        } catch (e: IllegalStateException) {
            return null
        }

        // Uses the same precedence as for movies, except that a missing or failed saved position
        // falls back to the channel's start overlap in seconds, and then to 0.
        var startSeconds = if (startMillis != null) startMillis / 1000 else {
            try {
                val response = GetWatchPositionRequest(ServiceType.NPVR.toString(), entityId.toString()).execute()
                val watchPosition = response.body() as WatchPosition?
                watchPosition?.contentHistories?.getOrNull(0)?.watchPosition?.toLong()
                        ?: channel?.epgStartOverlap?.div(1000) ?: 0L
            } catch (e: Exception) {
                e.printStackTrace()
                channel?.epgStartOverlap?.div(1000) ?: 0L
            }
        }
        // The programme length in seconds is (endTime - startTime) / 1000; for example, 3,600,000
        // gives 3600, so a start at 3585 or later is reset to the start overlap, or to 0.
        if (startSeconds >= (endTime - startTime) / 1000 - 15) {
            startSeconds = channel?.epgStartOverlap?.div(1000) ?: 0L // nearly at the end, so start again right after the start overlap
        }

        if (response.isSuccessful) {
            val streamUris = ArrayList<String>()
            response.body()!!.uris.forEach {
                streamUris.add(it.uri)
            }
            if (streamUris.isEmpty()) return null
            return (MediaStream.Companion).createTimeshift(
                    mStreamProtocol,
                    streamUris.toTypedArray(),
                    name,
                    startTime / 1000,
                    endTime / 1000,
                    startSeconds,
                    channel?.epgStartOverlap?.div(1000) ?: 0L,
                    channel?.epgEndOverlap?.div(1000) ?: 0L,
                    null,
                    HashMap<String, String>().apply {
                        put("channel_key", channelKey)
                        put("content_type", ServiceType.NPVR.toString())
                        put("entity_id", entityId.toString())
                        imageUri?.let { put("image_uri", imageUri) }
                        put("epg_id", epgId.toString())
                        // Recordings are marked with is_recorded set to "true"; the EPG method
                        // does not add this key.
                        put("is_recorded", true.toString())
                        description?.let { put("description", it) }
                    }
            )
        } else {
            return null
        }
    }

    /**
     * Plays a past programme from the channel's timeshift archive; the requested range is widened
     * by the channel's overlaps before the request.
     */
    fun createEpgSource(channelKey: String, name: String, imageUri: String?, startTime: Long, endTime: Long, vodId: Long? = null, startMillis: Long? = null, description: String? = null, channel: Channel?): MediaStream? {
        val response = try {
            // The range sent runs from startTime minus epgStartOverlap to endTime plus
            // epgEndOverlap: 10,000,000 and 13,600,000 with overlaps of 60,000 and 120,000 request
            // 9,940,000 to 13,720,000, and with no channel the range is not widened.
            GetTimeshiftStreamRequest(mStreamProtocol.toString(), startTime - (channel?.epgStartOverlap ?: 0L), endTime + (channel?.epgEndOverlap ?: 0L), channelKey, null).execute()
        } catch (e: ApiException) {
            return null
        } catch (e: IllegalStateException) {
            return null
        }

        var startSeconds = if (startMillis != null) startMillis / 1000 else {
            try {
                // The watch position is looked up under the EPG service type, keyed by vodId.
                val response = GetWatchPositionRequest(ServiceType.EPG.toString(), vodId.toString()).execute()
                val watchPosition = response.body() as WatchPosition?
                watchPosition?.contentHistories?.getOrNull(0)?.watchPosition?.toLong()
                        ?: channel?.epgStartOverlap?.div(1000) ?: 0L
            } catch (e: Exception) {
                e.printStackTrace()
                channel?.epgStartOverlap?.div(1000) ?: 0L
            }
        }
        // As for recordings, a start within 15 seconds of the programme end restarts right after
        // the start overlap.
        if (startSeconds >= (endTime - startTime) / 1000 - 15) {
            startSeconds = channel?.epgStartOverlap?.div(1000) ?: 0L // nearly at the end, so start again right after the start overlap
        }

        if (response.isSuccessful) {
            val streamUris = ArrayList<String>()
            response.body()!!.uris.forEach {
                streamUris.add(it.uri)
            }
            if (streamUris.isEmpty()) return null
            return (MediaStream.Companion).createTimeshift(
                    mStreamProtocol,
                    streamUris.toTypedArray(),
                    name,
                    startTime / 1000,
                    endTime / 1000,
                    startSeconds,
                    channel?.epgStartOverlap?.div(1000) ?: 0L,
                    channel?.epgEndOverlap?.div(1000) ?: 0L,
                    null,
                    HashMap<String, String>().apply {
                        put("channel_key", channelKey)
                        put("content_type", ServiceType.EPG.toString())
                        // entity_id and epg_id both carry vodId and are left out together when it
                        // is null.
                        vodId?.let { put("entity_id", vodId.toString()) }
                        vodId?.let { put("epg_id", vodId.toString()) }
                        description?.let { put("description", it) }
                        imageUri?.let { put("image_uri", imageUri) }
                    }
            )
        } else {
            return null
        }
    }

    /**
     * Plays a programme from its beginning on a live channel; the request takes only startTime and
     * channelKey besides the protocol.
     */
    fun createStartOverSource(channelKey: String, name: String, imageUri: String?, startTime: Long, endTime: Long, minBufferMillis: Long, vodId: Long, description: String? = null): MediaStream? {
        val response = try {
            GetStartOverStreamRequest(mStreamProtocol.toString(), startTime, channelKey).execute()
        } catch (e: ApiException) {
            return null
        } catch (e: IllegalStateException) {
            return null
        }

        if (response.isSuccessful) {
            val streamUris = ArrayList<String>()
            response.body()!!.uris.forEach {
                streamUris.add(it.uri)
            }
            if (streamUris.isEmpty()) return null
            // The start position is the time elapsed since startTime minus minBufferMillis, in
            // seconds, so playback sits minBufferMillis behind now: 600,000 ms elapsed with a
            // 30,000 ms buffer gives (600,000 - 30,000) / 1000 = 570.
            return (MediaStream.Companion).createStartover(
                    mStreamProtocol,
                    streamUris.toTypedArray(),
                    name,
                    startTime / 1000,
                    endTime / 1000,
                    (System.currentTimeMillis() - startTime - minBufferMillis) / 1000,
                    null,
                    HashMap<String, String>().apply {
                        put("channel_key", channelKey)
                        put("epg_id", vodId.toString())
                        imageUri?.let { put("image_uri", imageUri) }
                        description?.let { put("description", description) }
                    }
            )
        } else {
            return null
        }
    }

    /**
     * Plays a channel's live stream by channelKey; startTime and endTime are not sent with the
     * request and only fill the stream window after being divided by 1000.
     */
    fun createChannelLiveSource(channelKey: String, name: String, imageUri: String?, startTime: Long, endTime: Long, vodId: Long, description: String? = null): MediaStream? {
        val response = try {
            GetLiveStreamRequest(mStreamProtocol.toString(), channelKey).execute()
        } catch (e: ApiException) {
            return null
        } catch (e: IllegalStateException) {
            return null
        }

        if (response.isSuccessful) {
            val streamUris = ArrayList<String>()
            response.body()!!.uris.forEach {
                streamUris.add(it.uri)
            }
            if (streamUris.isEmpty()) return null
            return (MediaStream.Companion).createLivestream(
                    mStreamProtocol,
                    streamUris.toTypedArray(),
                    name,
                    startTime / 1000,
                    endTime / 1000,
                    null,
                    HashMap<String, String>().apply {
                        put("channel_key", channelKey)
                        // epg_id is always added, because vodId is a non-null Long here.
                        vodId.let { put("epg_id", vodId.toString()) }
                        imageUri?.let { put("image_uri", imageUri) }
                        description?.let { put("description", description) }
                    }
            )
        } else {
            return null
        }
    }

}
