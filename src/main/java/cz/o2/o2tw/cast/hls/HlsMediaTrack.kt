package cz.o2.o2tw.cast.hls

/**
 * An audio or subtitle rendition of a master playlist (one #EXT-X-MEDIA tag).
 */
class HlsMediaTrack(
    private val name: String,
    private val url: String?,
    val language: String,
    private val isDefault: Boolean,
    private val autoselect: Boolean
)
