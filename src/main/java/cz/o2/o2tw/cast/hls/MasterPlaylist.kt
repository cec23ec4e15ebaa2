/*
 * Downloads an HLS playlist URL and turns it into a list of MediaPlaylist variants plus the audio
 * and subtitle tracks it declares. refresh is the only public entry point and holds the instance
 * lock throughout. On the first call it downloads and parses the master; on later calls it reloads
 * each known variant. downloadMaster looks at the first recognised tag. A master stream tag sends
 * the rest of the text to parseMasterLines. A media-only tag wraps this same URL as a single
 * variant. At the end of each refresh, the working list is copied into publishedPlaylists.
 */
package cz.o2.o2tw.cast.hls

import android.util.Log
import okhttp3.OkHttpClient
import java.io.BufferedReader
import java.io.InputStreamReader

class MasterPlaylist(private val uri: String, private val mHttpClient: OkHttpClient) {
    private val playlists = ArrayList<MediaPlaylist>()
    /**
     * Raised for the whole body of refresh; volatile, so other threads can read it without taking
     * the lock.
     */
    @Volatile private var loading = false
    /**
     * Declared read-only but backed by an ArrayList, which refresh casts to MutableList and
     * refills. The getter is synchronized on the same lock as refresh, so a call waits until a
     * running refresh ends.
     */
    val publishedPlaylists: List<MediaPlaylist> = ArrayList()
        @Synchronized get
    private val subtitleTracks = ArrayList<HlsMediaTrack>()
    private val audioTracks = ArrayList<HlsMediaTrack>()
    /**
     * Cleared when the master answers 403, or when refresh removes the last failing variant.
     */
    private var available = true

    /**
     * Reads the rest of a master after its first stream tag. Stream attributes are held in locals
     * until the next URI line consumes them. Media tags fill the audio and subtitle lists.
     */
    private fun parseMasterLines(reader: BufferedReader) {
        var line: String? = reader.readLine()
        var bandwidth = 0
        var width = -1
        var height = -1
        var codecs: String? = null
        var nextMedia = false
        while (line != null) {
            if (line.startsWith("#EXT-X-MEDIA")) {
                val type = HlsParserUtils.parseAttr(line, HlsParserUtils.TYPE_ATTR_REGEX, "TYPE")
                if (type == "SUBTITLES") {
                    val name = HlsParserUtils.parseAttr(line, HlsParserUtils.NAME_ATTR_REGEX, "NAME")
                    val url = HlsParserUtils.findAttr(line, HlsParserUtils.URI_ATTR_REGEX)
                    val lang = HlsParserUtils.findAttr(line, HlsParserUtils.LANGUAGE_ATTR_REGEX)
                    val def = HlsParserUtils.findFlag(line, HlsParserUtils.DEFAULT_ATTR_REGEX)
                    val auto = HlsParserUtils.findFlag(line, HlsParserUtils.AUTOSELECT_ATTR_REGEX)
                    // Only the first track per language is kept, and tracks without a language are
                    // dropped; a second English audio entry is ignored.
                    val exists: HlsMediaTrack? = subtitleTracks.firstOrNull { it.language == lang }
                    if (exists == null && lang != null) {
                        subtitleTracks.add(HlsMediaTrack(name, url, lang, def, auto))
                    }
                } else if (type == "AUDIO") {
                    val name = HlsParserUtils.parseAttr(line, HlsParserUtils.NAME_ATTR_REGEX, "NAME")
                    val url = HlsParserUtils.findAttr(line, HlsParserUtils.URI_ATTR_REGEX)
                    val lang = HlsParserUtils.findAttr(line, HlsParserUtils.LANGUAGE_ATTR_REGEX)
                    val def = HlsParserUtils.findFlag(line, HlsParserUtils.DEFAULT_ATTR_REGEX)
                    val auto = HlsParserUtils.findFlag(line, HlsParserUtils.AUTOSELECT_ATTR_REGEX)
                    val exists: HlsMediaTrack? = audioTracks.firstOrNull { it.language == lang }
                    if (exists == null && lang != null) {
                        audioTracks.add(HlsMediaTrack(name, url, lang, def, auto))
                    }
                }
            } else if (line.startsWith("#EXT-X-STREAM-INF")) {
                // Opens a pending variant; the values apply to the next non-tag line.
                bandwidth = HlsParserUtils.parseIntAttr(line, HlsParserUtils.BANDWIDTH_ATTR_REGEX, "BANDWIDTH")
                codecs = HlsParserUtils.findAttr(line, HlsParserUtils.CODECS_ATTR_REGEX)
                val res = HlsParserUtils.findAttr(line, HlsParserUtils.RESOLUTION_ATTR_REGEX)
                if (res != null) {
                    // "1280x720" gives width 1280 and height 720, while "0x720" stores width -1,
                    // the same marker used when RESOLUTION is absent.
                    var splits = res.split("x".toRegex()).dropLastWhile(String::isEmpty).toTypedArray()
                    width = splits[0].toInt()
                    if (width <= 0) width = -1
                    height = splits[1].toInt()
                    if (height <= 0) height = -1
                } else {
                    width = -1
                    height = -1
                }
                nextMedia = true
            } else if (!line.startsWith("#") && nextMedia) {
                // Each MediaPlaylist constructor downloads and parses its own media playlist here,
                // so one master parse makes one request per variant.
                playlists.add(MediaPlaylist(line, bandwidth, codecs, width, height, mHttpClient))
                // Reset so a URI line without a preceding stream tag is skipped.
                bandwidth = 0
                width = -1
                height = -1
                codecs = null
                nextMedia = false
            }
            line = reader.readLine()
        }
    }

    /**
     * Returns false on any exception, and refresh treats that as a reason to retry. The response
     * body is closed in the finally block whichever way the method returns.
     */
    private fun downloadMaster(url: String): Boolean {
        var response: okhttp3.Response? = null
        try {
            val reqb = okhttp3.Request.Builder()
            reqb.get()
            reqb.url(url)
            response = mHttpClient.newCall(reqb.build()).execute()
            available = 403 != response.code()
            Log.d(TAG, String.format("Downloaded playlist %s status %d", url, response.code()))

            // LineReader and markFirstRead are what let the reader be handed on to the parsers
            // after this loop has already read lines from it.
            val reader = LineReader(InputStreamReader(response.body()!!.byteStream()))
            var line: String? = reader.readLine()
            while (line != null) {
                line = line.trim()
                if (line.isNotEmpty()) {
                    if (line.startsWith("#EXT-X-STREAM-INF")) {
                        if (reader.markFirstRead()) {
                            parseMasterLines(reader)
                            return true
                        }
                        return false
                    } else if (line.startsWith("#EXT-X-TARGETDURATION")
                            || line.startsWith("#EXT-X-MEDIA-SEQUENCE")
                            || line.startsWith("#EXTINF")
                            || line.startsWith("#EXT-X-KEY")
                            || line.startsWith("#EXT-X-BYTERANGE")
                            || line == "#EXT-X-DISCONTINUITY"
                            || line == "#EXT-X-ENDLIST") {
                        // Media tags at top level mean the URL is itself a media playlist, so it
                        // becomes one variant with zero bandwidth and no codecs or size.
                        if (!reader.markFirstRead())
                            return false
                        playlists.add(MediaPlaylist(uri, 0, null, -1, -1, mHttpClient, reader))
                    }
                }
                line = reader.readLine()
            }
            reader.close()
            return true
        } catch (e: Exception) {
            Log.e(TAG, "Exception during m3u8 parseAll on uri $url", e)
            return false
        } finally {
            response?.body()?.close()
        }
    }

    /**
     * Not reentrant-safe against itself; a second caller blocks until the first finishes, and
     * publishedPlaylists readers block too.
     */
    @Synchronized
    fun refresh() {
        loading = true
        if (playlists.isEmpty()) {
            var i = 0
            // downloadMaster is evaluated before i, so the master can be requested up to four
            // times. Between attempts, partial variants are cleared.
            while (!downloadMaster(uri) && i < 3) {
                playlists.clear()
                i++
            }
            if (playlists.size > 1) {
                // Only a list with two or more variants is sorted, using ByIndexComparator.
                playlists.sortWith(ByIndexComparator())
            }
        } else {
            // iterate over a copy, failing playlists are removed from the list
            for (pl in ArrayList(playlists)) {
                try {
                    var i = 0
                    // One call plus up to three retries. i passes 3 only when all four calls
                    // failed.
                    while (!pl.reload()) {
                        if (++i > 3) break
                    }
                    // Per the existing note, i is 4 only when every reload call failed; such a
                    // variant is dropped for good.
                    if (i > 3) {
                        playlists.remove(pl)
                        available = playlists.isNotEmpty()
                    }
                } catch (ignored: Exception) {
                }
            }
        }
        // Rebuilt from scratch, so a removed variant also disappears from the published view.
        val published = publishedPlaylists as MutableList<MediaPlaylist>
        published.clear()
        published.addAll(playlists)
        loading = false
    }

    companion object {
        private const val TAG = "M3U8 Master"
    }
}
