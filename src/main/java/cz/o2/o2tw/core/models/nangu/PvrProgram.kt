/*
 * Holds one program's metadata as an immutable data class and converts it to and from an Android
 * Parcel. writeToParcel writes every field in declaration order. Each nullable scalar and the tag
 * list are preceded by a 1 or 0 presence flag, and the string lists rely on the Parcel's own null
 * handling. PvrProgramCreator reads the same sequence back and passes the values positionally to
 * the constructor. The companion's CREATOR is what the Parcelable framework calls, so the write
 * and read sequences must stay in lockstep.
 */
package cz.o2.o2tw.core.models.nangu

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.Keep
import cz.o2.o2tw.core.models.SimpleIdItem

/**
 * Every constructor parameter has a default, so an instance can be built from any subset of
 * fields. shortDescription and longDescription default to an empty string even though their type
 * allows null.
 */
@SuppressLint("ParcelCreator")
@Keep
data class PvrProgram(
    val pvrProgramId: Int = 0,
    val title: String = "",
    val coverImage: String? = null,
    val coverImageDetail: String? = null,
    val landscape: String? = null,
    val playTime: Int = 0,
    val realPlayTime: Double = 0.0,
    val startOverlap: Long = 0L,
    val endOverlap: Long = 0L,
    val lastWatchedTimestamp: Long? = null,
    val watchPosition: Double? = null,
    val audioStreamIndex: Int? = null,
    val subtitlesStreamIndex: Int? = null,
    val epgId: Long = 0L,
    val channelKey: String = "",
    val channelName: String = "",
    val recordingState: String = "",
    val parentalControl: Boolean = false,
    val remainingRecordingTime: Int = 0,
    val tags: List<SimpleIdItem>? = null,
    val shortDescription: String? = "",
    val longDescription: String? = "",
    val expirationTime: Long? = null,
    val startTime: Long = 0L,
    val contentChunkSpanId: Int = 0,
    val contentChunkSpanSize: Double = 0.0,
    val pvrPatterns: List<String>? = emptyList(),
    val playable: Boolean = false,
    val supportedDeviceTypes: List<String>? = emptyList(),
    val interval: Boolean = false,
    val rating: Double? = null,
    val genres: List<String>? = emptyList()
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0

    /**
     * The order of writes here is the whole wire format. Adding, removing or moving a field
     * requires the same change at the same position in createFromParcel, or every later read is
     * shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(pvrProgramId)
            writeString(title)
            writeString(coverImage)
            writeString(coverImageDetail)
            writeString(landscape)
            writeInt(playTime)
            writeDouble(realPlayTime)
            writeLong(startOverlap)
            writeLong(endOverlap)
            // Nullable pattern used throughout: a present value becomes int 1 followed by the
            // value, and null becomes a lone int 0. For example, watchPosition 12.5 is written as
            // 1, 12.5, while null is written as just 0.
            lastWatchedTimestamp?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            watchPosition?.let {
                writeInt(1)
                writeDouble(it)
            } ?: writeInt(0)
            audioStreamIndex?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            subtitlesStreamIndex?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeLong(epgId)
            writeString(channelKey)
            writeString(channelName)
            writeString(recordingState)
            // Booleans travel as int 1 or 0 and are read back as nonzero means true.
            writeInt((if (parentalControl) 1 else 0))
            writeInt(remainingRecordingTime)
            // Tags are written as a flag, a count, then each item parceling itself. Two tags give
            // 1, 2, item, item. An empty list gives 1, 0, and a null list gives only 0, so empty
            // and null survive as distinct values.
            tags?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach {
                    it.writeToParcel(this, 0)
                }
            } ?: writeInt(0)
            writeString(shortDescription)
            writeString(longDescription)
            expirationTime?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            writeLong(startTime)
            writeInt(contentChunkSpanId)
            writeDouble(contentChunkSpanSize)
            // writeStringList records a null list itself, so createStringArrayList on the reading
            // side gives back null rather than an empty list.
            writeStringList(pvrPatterns)
            writeInt(if (playable) 1 else 0)
            writeStringList(supportedDeviceTypes)
            writeInt(if (interval) 1 else 0)
            rating?.let {
                writeInt(1)
                writeDouble(it)
            } ?: writeInt(0)
            writeStringList(genres)
        }
    }

    /**
     * Rebuilds an instance by consuming values in exactly the order writeToParcel produced them.
     */
    class PvrProgramCreator : Parcelable.Creator<PvrProgram> {
        override fun createFromParcel(parcel: Parcel): PvrProgram {
            return parcel.run {
                val pvrProgramId = readInt()
                val title = readString()
                val coverImage = readString()
                val coverImageDetail = readString()
                val landscape = readString()
                val playTime = readInt()
                val realPlayTime = readDouble()
                val startOverlap = readLong()
                val endOverlap = readLong()
                // A nonzero flag means the value follows. A zero flag means nothing follows and
                // the field becomes null.
                val lastWatchedTimestamp = if (readInt() != 0) readLong() else null
                val watchPosition = if (readInt() != 0) readDouble() else null
                val audioStreamIndex = if (readInt() != 0) readInt() else null
                val subtitlesStreamIndex = if (readInt() != 0) readInt() else null
                val epgId = readLong()
                val channelKey = readString()
                val channelName = readString()
                val recordingState = readString()
                val parentalControl = readInt() != 0
                val remainingRecordingTime = readInt()
                // The loop runs exactly size times because size is tested before it is
                // decremented. With size 2, the checks see 2 and 1 and add an item each time, then
                // stop when they see 0.
                val tags = if (readInt() != 0) {
                    var size = readInt()
                    ArrayList<SimpleIdItem>(size).apply {
                        while (size-- != 0) {
                            add(SimpleIdItem.CREATOR.createFromParcel(parcel) as SimpleIdItem)
                        }
                    }
                } else null
                val shortDescription = readString()
                val longDescription = readString()
                val expirationTime = if (readInt() != 0) readLong() else null
                val startTime = readLong()
                val contentChunkSpanId = readInt()
                val contentChunkSpanSize = readDouble()
                val pvrPatterns = createStringArrayList()
                val playable = readInt() != 0
                val supportedDeviceTypes = createStringArrayList()
                val interval = readInt() != 0
                val rating = if (readInt() != 0) readDouble() else null
                val genres = createStringArrayList()

                // Arguments are positional, so their order must match the constructor's
                // declaration order.
                PvrProgram(
                    pvrProgramId, title, coverImage, coverImageDetail,
                    landscape, playTime, realPlayTime, startOverlap, endOverlap,
                    lastWatchedTimestamp, watchPosition, audioStreamIndex, subtitlesStreamIndex,
                    epgId, channelKey, channelName, recordingState, parentalControl,
                    remainingRecordingTime, tags, shortDescription, longDescription,
                    expirationTime, startTime, contentChunkSpanId, contentChunkSpanSize,
                    pvrPatterns, playable, supportedDeviceTypes, interval, rating, genres
                )
            }
        }

        /**
         * Returns an array of the requested length with every slot null.
         */
        override fun newArray(size: Int): Array<out PvrProgram?> {
            return arrayOfNulls<PvrProgram?>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PvrProgram> = PvrProgramCreator()
    }
}
