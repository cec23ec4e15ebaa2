package cz.o2.o2tw.cast.model

import android.support.annotation.Keep
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Metadata of media stream.
 * @param url Url to video stream.
 * @param durationMs Duration of the video stream in milliseconds.
 * @param startTimeMs Time in milliseconds from which this video should play (optional).
 * @param endTimeMs Time in milliseconds at which this video should end (optional).
 * @param playPositionMs Time in milliseconds at which this video should start playing (optional).
 * @param title Video title.
 * @param subtitle Additional info for a video (optional).
 * @param type Type of stream.
 * @param currentBitrate Initial bitrate value.
 * @param availableBitrateList List of possible bitrates.
 * @param extras additional parameters as String key-value pairs.
 */
@Keep
@Suppress("MemberVisibilityCanBePrivate")
data class MediaData(
        val url: String,
        val durationMs: Long,
        val startTimeMs: Long?,
        val endTimeMs: Long?,
        val playPositionMs: Long?,
        val title: String,
        val subtitle: String?,
        val type: StreamType,
        val currentBitrate: Int = -1,
        val availableBitrateList: ArrayList<Bitrate> = ArrayList(),
        val extras: HashMap<String, String> = HashMap()
) : JSONObject() {
    companion object {

        private const val KEY_URL = "url"

        private const val KEY_DURATION = "duration"

        private const val KEY_START_TIME = "startTime"

        private const val KEY_END_TIME = "endTime"

        private const val KEY_PLAY_POSITION = "playPosition"

        private const val KEY_TITLE = "title"

        private const val KEY_SUBTITLE = "subtitle"

        private const val KEY_TYPE = "type"

        private const val KEY_CURRENT_BITRATE = "current_bitrate"

        private const val KEY_AVAILABLE_BITRATE_LIST = "available_bitrate_list"

        private const val KEY_EXTRAS = "extras"

        /** Parses JSONObject to MediaData data class. */
        fun fromJson(jsonObject: JSONObject) = with(jsonObject) {
            // All keys read with get* must be present or a JSONException is thrown; the defaults
            // apply only to direct construction.
            MediaData(
                    url = getString(KEY_URL),
                    durationMs = getLong(KEY_DURATION),
                    startTimeMs = if (has(KEY_START_TIME)) getLong(KEY_START_TIME) else null,
                    endTimeMs = if (has(KEY_END_TIME)) getLong(KEY_END_TIME) else null,
                    playPositionMs = if (has(KEY_PLAY_POSITION)) getLong(KEY_PLAY_POSITION) else null,
                    title = getString(KEY_TITLE),
                    subtitle = if (has(KEY_SUBTITLE)) getString(KEY_SUBTITLE) else null,
                    type = StreamType.values()[getInt(KEY_TYPE)],
                    currentBitrate = getInt(KEY_CURRENT_BITRATE),
                    availableBitrateList = parseBitrateList(getJSONArray(KEY_AVAILABLE_BITRATE_LIST)),
                    extras = getJSONObject(KEY_EXTRAS).toExtrasMap())
        }

        /** Parses JSONArray object to list of bitrate variants. */
        @Throws(JSONException::class)
        private fun parseBitrateList(array: JSONArray) =
                ArrayList<Bitrate>().apply {
                    (0 until array.length()).forEach {
                        // Variants keep the array's order.
                        add(Bitrate.fromJson(array.getJSONObject(it)))
                    }
                }

        /** Converts JSONObject to HashMap. */
        @Throws(JSONException::class)
        private fun JSONObject.toExtrasMap(): HashMap<String, String> =
                HashMap<String, String>().apply {
                    // Each extras value is read with getString, so the map always holds strings.
                    keys().forEach { key -> put(key, getString(key)) }
                }

        /** Converts list of bitrate variants to JSONArray. */
        private fun ArrayList<Bitrate>.toJsonArray() =
                JSONArray().also { array ->
                    forEach { bitrateVariant -> array.put(bitrateVariant) }
                }
    }

    /**
     * The instance fills itself, so it serializes as JSON directly; keys must match those fromJson
     * reads.
     */
    init {
        put(KEY_URL, url)
        put(KEY_DURATION, durationMs)
        // putOpt skips nulls, so absent optionals leave no key, and fromJson's has() checks turn
        // that back into null.
        putOpt(KEY_START_TIME, startTimeMs)
        putOpt(KEY_END_TIME, endTimeMs)
        putOpt(KEY_PLAY_POSITION, playPositionMs)
        put(KEY_TITLE, title)
        putOpt(KEY_SUBTITLE, subtitle)
        // Stored as the ordinal and read back through values(), so reordering StreamType changes
        // what stored payloads decode to.
        put(KEY_TYPE, type.ordinal)
        put(KEY_CURRENT_BITRATE, currentBitrate)
        put(KEY_AVAILABLE_BITRATE_LIST, availableBitrateList.toJsonArray())
        // As a JSONObject, so the extras travel as JSON and fromJson can read them back.
        put(KEY_EXTRAS, JSONObject(extras as Map<*, *>))
    }

    /** Returns the JSON text rather than the data class form. */
    override fun toString(): String = super.toString()

    /**
     * Data representation of available bitrate
     * @property value Bitrate value.
     * @property url Url of stream.
     */
    @Keep
    data class Bitrate(val value: Int, val url: String) : JSONObject() {
        companion object {

            private const val KEY_VALUE = "value"

            private const val KEY_URL = "url"

            /** Parses JSONObject to Bitrate data class. */
            @Throws(JSONException::class)
            fun fromJson(jsonObject: JSONObject) = with(jsonObject) {
                Bitrate(value = getInt(KEY_VALUE), url = getString(KEY_URL))
            }
        }

        /**
         * Bitrate fills itself too, which lets toJsonArray put instances into the array as they
         * are.
         */
        init {
            put(KEY_VALUE, value)
            put(KEY_URL, url)
        }
    }
}
