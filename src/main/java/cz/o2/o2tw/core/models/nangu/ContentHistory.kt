/*
 * Holds one content history entry: ids, watch position, chosen audio and subtitle tracks, title
 * and episode metadata, purchase state and start and end timestamps. Every property has a default,
 * so a no-argument constructor exists. All properties are read-only except pvrProgram, which
 * Room's @Ignore leaves out of persistence.
 */
package cz.o2.o2tw.core.models.nangu

import android.arch.persistence.room.Ignore
import android.support.annotation.Keep

@Keep
data class ContentHistory(
    val contentHistoryId: Int = 0,
    val contentId: Long = 0L,
    val contentDataType: String = "",
    val timestamp: Long = 0L,
    val watchPosition: Double = 0.0,
    val selectedAudio: String = "",
    val selectedAudioStreamIndex: Int? = null,
    val selectedSubtitles: String = "",
    val selectedSubtitlesStreamIndex: Int? = null,
    val fullName: String = "",
    val name: String = "",
    val description: String = "",
    val episodeName: String = "",
    val originalSerialName: String? = "",
    val season: String = "",
    val episodeNumber: String = "",
    val totalEpisodeNumber: String = "",
    val picture: String? = "",
    val genres: List<String>? = null,
    val year: Int = 0,
    val playTime: Double? = 0.0,
    val realPlayTime: Int = 0,
    val recordingState: String = "",
    val purchased: Boolean = false,
    val purchaseExpirationTimestamp: Long = 0L,
    val startTimestamp: Long = 0L,
    val endTimestamp: Long = 0L,
    val channelKey: String = "",
    @Ignore
    var pvrProgram: PvrProgram? = null
)
