/*
 * Each pattern has one capture group holding the attribute value. findAttr returns the group of
 * the first match anywhere in the line, and parseAttr turns no match into a TrackException naming
 * the tag. The typed variants convert that string and throw NumberFormatException when it is not a
 * valid number.
 */
package cz.o2.o2tw.cast.hls

import java.util.regex.Pattern

/**
 * Attribute lookups on the tag lines of HLS master and media playlists. parse* throw TrackException
 * when the attribute is missing; find* give null or false instead.
 */
object HlsParserUtils {
    val TYPE_ATTR_REGEX: Pattern = Pattern.compile("TYPE=(AUDIO|VIDEO|SUBTITLES|CLOSED-CAPTIONS)")
    val NAME_ATTR_REGEX: Pattern = Pattern.compile("NAME=\"(.+?)\"")
    val URI_ATTR_REGEX: Pattern = Pattern.compile("URI=\"(.+?)\"")
    val LANGUAGE_ATTR_REGEX: Pattern = Pattern.compile("LANGUAGE=\"(.+?)\"")
    val DEFAULT_ATTR_REGEX: Pattern = Pattern.compile("DEFAULT=(YES|NO)")
    val AUTOSELECT_ATTR_REGEX: Pattern = Pattern.compile("AUTOSELECT=(YES|NO)")
    // Not AVERAGE-BANDWIDTH.
    val BANDWIDTH_ATTR_REGEX: Pattern = Pattern.compile("[^-]BANDWIDTH=(\\d+)\\b")
    val CODECS_ATTR_REGEX: Pattern = Pattern.compile("CODECS=\"(.+?)\"")
    /**
     * The value stays text, e.g. 1280x720.
     */
    val RESOLUTION_ATTR_REGEX: Pattern = Pattern.compile("RESOLUTION=(\\d+x\\d+)")
    val TARGET_DURATION_REGEX: Pattern = Pattern.compile("#EXT-X-TARGETDURATION:(\\d+)\\b")
    val MEDIA_SEQUENCE_REGEX: Pattern = Pattern.compile("#EXT-X-MEDIA-SEQUENCE:(\\d+)\\b")
    val VERSION_REGEX: Pattern = Pattern.compile("#EXT-X-VERSION:(\\d+)\\b")
    /**
     * For example, #EXTINF:9.009, yields 9.009.
     */
    val MEDIA_DURATION_REGEX: Pattern = Pattern.compile("#EXTINF:([\\d.]+)\\b")
    val METHOD_ATTR_REGEX: Pattern = Pattern.compile("METHOD=(NONE|AES-128|SAMPLE-AES)")
    /**
     * Takes everything up to the first comma, dot or asterisk.
     */
    val IV_ATTR_REGEX: Pattern = Pattern.compile("IV=([^,.*]+)")
    /**
     * Keeps the length and the optional offset as one string, e.g. 1000@200.
     */
    val BYTERANGE_REGEX: Pattern = Pattern.compile("#EXT-X-BYTERANGE:(\\d+(?:@\\d+)?)\\b")

    fun parseAttr(line: String, pattern: Pattern, tag: String): String {
        return findAttr(line, pattern) ?: throw TrackException("Couldn't match $tag tag in $line")
    }

    fun findAttr(line: String, pattern: Pattern): String? {
        val matcher = pattern.matcher(line)
        return if (matcher.find() && matcher.groupCount() == 1) matcher.group(1) else null
    }

    fun findFlag(line: String, pattern: Pattern): Boolean {
        // A missing attribute and NO both give false.
        return findAttr(line, pattern) == "YES"
    }

    /**
     * A value beyond Int range, such as a bandwidth over 2147483647, fails to convert.
     */
    fun parseIntAttr(line: String, pattern: Pattern, tag: String): Int {
        return parseAttr(line, pattern, tag).toInt()
    }

    fun parseDouble(line: String, pattern: Pattern, tag: String): Double {
        return parseAttr(line, pattern, tag).toDouble()
    }
}
