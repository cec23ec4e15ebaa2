/*
 * Downloads one HLS media playlist and parses it into StreamInfo segments. Each segment carries
 * its encryption key, IV, byte range and start timestamp. The constructor reads the playlist once,
 * and reload fetches it again. Both paths go through parseSegments, which resets all parsed state.
 * When the new text shares a segment with the previous list, parseSegments continues the old
 * timeline. If a parse yields no segments, it throws before replacing the list, so the old list
 * stays.
 */
package cz.o2.o2tw.cast.hls

import android.net.Uri
import android.text.TextUtils
import android.util.Log
import okhttp3.OkHttpClient
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

/**
 * When no reader is passed, the default argument performs a blocking HTTP request at construction
 * time.
 */
class MediaPlaylist(
        val url: String,
        val bandwidth: Int, private val codecs: String?, // AVC1,AACL-HE, MP4A etc
        private val width: Int, private val height: Int,
        private val mHttpClient: OkHttpClient,
        reader: BufferedReader = MediaPlaylist.openStream(url, mHttpClient)) {
    // parsed values
    private var mediaSequence: Int = 0
    private var targetDuration: Int = 0
    private var version = 1
    private var baseUrl: String
    private var segments: List<StreamInfo> = emptyList()

    private var live = true
    private var startTimeMs: Long = 0
    private var firstTimeline = true
    private var totalDurationMs: Long = 0

    init {
        val u = Uri.parse(url)
        val lastNamePart = u.lastPathSegment
        val namePartIndex = url.indexOf(lastNamePart)
        baseUrl = url.substring(0, namePartIndex)
        reader.use { parseSegments(it) }
    }

    /**
     * Called for every load, so the scalar fields are reset first; segments is deliberately kept
     * until the end for timeline matching.
     */
    private fun parseSegments(reader: BufferedReader) {
        mediaSequence = 0
        targetDuration = 0
        version = 1
        live = true
        startTimeMs = 0
        firstTimeline = true
        totalDurationMs = 0

        val tempSegments = ArrayList<StreamInfo>()

        // State from tags that applies to the next URI line. Key state persists across segments
        // until another KEY tag appears.
        var defaultEnc = false
        var defaultKey: ByteArray? = null
        var defaultIv: String? = null
        var nextSeq = 0
        var nextSize = -1
        var nextOffset = 0
        var nextDuration = 0.0
        var discontinuity = false

        var line: String? = reader.readLine()
        while (line != null) {
            if (line.startsWith("#EXT-X-TARGETDURATION")) {
                targetDuration = HlsParserUtils.parseIntAttr(line, HlsParserUtils.TARGET_DURATION_REGEX, "#EXT-X-TARGETDURATION")
            } else if (line.startsWith("#EXT-X-MEDIA-SEQUENCE")) {
                mediaSequence = HlsParserUtils.parseIntAttr(line, HlsParserUtils.MEDIA_SEQUENCE_REGEX, "#EXT-X-MEDIA-SEQUENCE")
                nextSeq = mediaSequence
            } else if (line.startsWith("#EXT-X-VERSION")) {
                version = HlsParserUtils.parseIntAttr(line, HlsParserUtils.VERSION_REGEX, "#EXT-X-VERSION")
            } else if (line.startsWith("#EXTINF")) {
                nextDuration = HlsParserUtils.parseDouble(line, HlsParserUtils.MEDIA_DURATION_REGEX, "#EXTINF")
            } else if (line.startsWith("#EXT-X-KEY")) {
                val method = HlsParserUtils.parseAttr(line, HlsParserUtils.METHOD_ATTR_REGEX, "METHOD")
                defaultEnc = "AES-128" == method
                if (defaultEnc) {
                    // download key
                    val hlsRelUri = HlsParserUtils.parseAttr(line, HlsParserUtils.URI_ATTR_REGEX, "URI")
                    // A relative key URI is resolved against the playlist URL. The key is fetched
                    // again on every KEY tag.
                    defaultKey = fetchKey(okhttp3.HttpUrl.parse(url)?.resolve(hlsRelUri)?.toString() ?: hlsRelUri)

                    defaultIv = HlsParserUtils.findAttr(line, HlsParserUtils.IV_ATTR_REGEX)
                } else {
                    defaultIv = null
                    defaultKey = null
                }
            } else if (line.startsWith("#EXT-X-BYTERANGE")) {
                val byterange = HlsParserUtils.parseAttr(line, HlsParserUtils.BYTERANGE_REGEX, "#EXT-X-BYTERANGE")
                // "1000@500" gives size 1000 and offset 500; a following "1000" alone continues at
                // offset 1500.
                val ss = byterange.split("@".toRegex()).dropLastWhile(String::isEmpty).toTypedArray()
                nextSize = Integer.parseInt(ss[0])
                if (ss.size > 1) {
                    nextOffset = Integer.parseInt(ss[1])
                }
            } else if (line == "#EXT-X-DISCONTINUITY") {
                discontinuity = true
            } else if (!line.startsWith("#")) {
                val segUri = Uri.parse(line)
                // Only scheme-less URIs are resolved against the playlist URL.
                if (TextUtils.isEmpty(segUri.scheme)) {
                    line = okhttp3.HttpUrl.parse(url)?.resolve(line)?.toString() ?: line
                }

                var iv: String? = null
                if (defaultEnc) {
                    // Without an explicit IV, the sequence number is used in hex: sequence 26
                    // gives "1a".
                    iv = defaultIv ?: Integer.toHexString(nextSeq)
                }
                nextSeq++

                if (nextSize == -1)
                    nextOffset = 0

                // Only the first segment is matched against the previous list. If it matches, the
                // new timeline starts at that old segment's timestamp; if nothing matches, the
                // timeline starts at 0.
                if (tempSegments.isEmpty()) {
                    val index = findMatchingSegmentIndex(line)
                    if (index >= 0) {
                        startTimeMs = segments[index].timestamp
                        firstTimeline = false
                    } else {
                        firstTimeline = segments.isEmpty()
                    }
                }
                // Three 6-second segments starting at 0 get timestamps 0, 6000 and 12000 ms.
                val ts = startTimeMs + totalDurationMs

                tempSegments.add(StreamInfo(discontinuity, nextDuration, line, defaultEnc, defaultKey, iv, nextOffset, nextSize, ts))

                totalDurationMs += (1000 * nextDuration).toLong()
                if (nextSize != -1) {
                    nextOffset += nextSize
                }
                discontinuity = false
                nextSize = -1
                nextDuration = 0.0
            } else {
                // ENDLIST marks the playlist as not live and stops reading; any lines after it are
                // ignored.
                if (line == "#EXT-X-ENDLIST") {
                    live = false
                    break
                }
            }
            line = reader.readLine()
        }
        if (tempSegments.isEmpty()) {
            throw Exception("Media playlist parse failed")
        }
        segments = tempSegments

        try {
            reader.close()
        } catch (ignored: IOException) {
        }

    }

    /**
     * Throws when the body is empty, so a missing key fails the whole parse.
     */
    private fun fetchKey(url: String): ByteArray {
        val reqb = okhttp3.Request.Builder()
        reqb.get()
        reqb.url(url)
        val body = mHttpClient.newCall(reqb.build()).execute().body()
        val bytes = body!!.bytes()
        if (bytes == null || bytes.size <= 0) {
            throw Exception("Key download failed")
        }

        return bytes
    }

    /**
     * Compares only last path segments, newest first, so query strings and hosts do not affect the
     * match.
     */
    private fun findMatchingSegmentIndex(url: String): Int {
        val u = Uri.parse(url)
        val lnp = u.lastPathSegment
        if (!TextUtils.isEmpty(lnp)) {
            for (i in segments.indices.reversed()) {
                val uu = Uri.parse(segments[i].url)
                if (TextUtils.equals(uu.lastPathSegment, lnp))
                    return i
            }
        }
        return -1
    }

    /**
     * Returns false instead of throwing; refresh counts those failures.
     */
    fun reload(): Boolean {
        return try {
            val newReader = MediaPlaylist.openStream(url, mHttpClient)
            newReader.use { parseSegments(it) }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    companion object {
        private var TAG = "M3U8 Media"

        /**
         * The caller owns the returned reader and must close it.
         */
        private fun openStream(url: String, httpClient: OkHttpClient): BufferedReader {
            val reqb = okhttp3.Request.Builder()
            reqb.get()
            reqb.url(url)
            val response = httpClient.newCall(reqb.build()).execute()
            Log.d(TAG, String.format("Downloaded media playlist %s status %d", url, response.code()))

            return BufferedReader(InputStreamReader(response.body()!!.byteStream()))
        }
    }
}
