/*
 * Program is a Room row for the programs table that also travels between Android components as a
 * Parcelable. Room stores only the constructor fields not marked @Ignore, from epgId through
 * multi, with epgId as a primary key the app supplies itself. The other fields exist only in
 * memory and in parcels. writeToParcel and ParcelCreator must handle the same fields in the same
 * order. Each nullable object or list is preceded by an int flag of 1 for present or 0 for absent,
 * which tells the reader whether a value follows.
 */
package cz.o2.o2tw.core.models.unity

import android.annotation.SuppressLint
import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.Ignore
import android.arch.persistence.room.PrimaryKey
import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.Keep
import cz.o2.o2tw.core.models.nangu.PvrProgram

@Keep
@Entity(tableName = Program.TABLE_NAME)
@SuppressLint("ParcelCreator")
data class Program(
        @PrimaryKey(autoGenerate = false)
        @ColumnInfo(name = Program.EPG_ID) var epgId: Long = 0,
        @ColumnInfo(name = Program.CHANNEL_KEY) var channelKey: String = "",
        @ColumnInfo(name = Program.START) var start: Long = 0,
        @ColumnInfo(name = Program.END) var end: Long = 0,
        @ColumnInfo(name = Program.PVR_PROGRAM_ID) var pvrProgramId: Int? = null,
        var npvr: Boolean = false,
        var timeShift: Boolean = false,
        var name: String = "",
        var availableTo: Long = 0L,
        var multi: Boolean = false,
        @Ignore
        var subchannels: List<SubProgram>? = null,
        @Ignore
        var longDescription: String = "",
        @Ignore
        var ext: Ext? = null,
        @Ignore
        var images: List<ImagesItem>? = null,
        @Ignore
        var origin: Origin? = null,
        @Ignore
        var shortDescription: String = "",
        @Ignore
        var picture: String = "",
        @Ignore
        var castAndCrew: CastAndCrew? = null,
        @Ignore
        var genreInfo: GenreInfo? = null,
        @Ignore
        var ratings: Ratings? = null,
        @Ignore
        var origName: String = "",
        @Ignore
        var seriesInfo: SeriesInfo? = null,
        @Ignore
        var contentType: ProgramType? = ProgramType.NONE,
        @Ignore
        var pvrProgram: PvrProgram? = null

) : Parcelable {
    /**
     * Uses the same units as start and end. For example, start = 1000 and end = 4600 gives 3600.
     */
    val duration get() = end - start

    /**
     * A SERIAL program uses the first image's landMiniOrLand when one exists. If images is null or
     * empty, or that value is null, it falls back to picture. Every other content type, including
     * a null one, uses picture directly.
     */
    val titlePicture: String?
        get() = if (contentType == ProgramType.SERIAL) images?.firstOrNull()?.landMiniOrLand ?: picture
        else picture

    /**
     * These column names are shared by the annotations above, so queries and the schema use the
     * same strings.
     */
    companion object {
        const val TABLE_NAME = "programs"
        const val EPG_ID = "epgId"
        const val CHANNEL_KEY = "channelKey"
        const val START = "start"
        const val END = "end"
        const val PVR_PROGRAM_ID = "pvrProgramId"
        @JvmField val CREATOR = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<Program> {
        override fun createFromParcel(parcel: Parcel): Program {
            // The arguments are in constructor order and read the parcel in exactly the order
            // writeToParcel filled it. Each `readInt() != 0` check consumes the presence flag
            // before the value it guards, so an absent value takes up a single int.
            return Program(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readLong(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() != 0) ArrayList<SubProgram>().apply {
                        // The element count was written just before the elements. A list written
                        // as empty comes back as an empty list, not null.
                        repeat(parcel.readInt()) {
                            add(SubProgram.CREATOR.createFromParcel(parcel))
                        }

                    } else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) Ext.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) ArrayList<ImagesItem>().apply {
                        repeat(parcel.readInt()) {
                            add(ImagesItem.CREATOR.createFromParcel(parcel))
                        }
                    } else null,
                    if (parcel.readInt() != 0) Origin.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) CastAndCrew.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) GenreInfo.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) Ratings.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) SeriesInfo.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) ProgramType.valueOf(parcel.readString()) else null,
                    if (parcel.readInt() != 0) PvrProgram.CREATOR.createFromParcel(parcel) else null
            )
        }

        /**
         * Android calls this when it needs an array of this type.
         */
        override fun newArray(size: Int): Array<Program?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Reordering, adding or removing any write here needs the matching change in
            // createFromParcel, or every later field is read from the wrong position.
            writeLong(epgId)
            writeString(channelKey)
            writeLong(start)
            writeLong(end)
            if (pvrProgramId != null) {
                writeInt(1)
                // pvrProgramId is a mutable property, so Kotlin cannot smart-cast it after the
                // null check. Hence the explicit cast here and the !! uses below.
                writeInt(pvrProgramId as Int)
            } else writeInt(0)
            writeInt(if (npvr) 1 else 0)
            writeInt(if (timeShift) 1 else 0)
            writeString(name)
            writeLong(availableTo)
            writeInt(if (multi) 1 else 0)
            if (subchannels != null) {
                writeInt(1)
                // The size is written before the items so the reader's repeat knows how many to
                // read back.
                writeInt(subchannels!!.size)
                for (part in subchannels!!) {
                    part.writeToParcel(parcel, 0)
                }
            } else writeInt(0)
            // Non-null String fields are written directly with no presence flag, matching the bare
            // readString calls on the reading side.
            writeString(longDescription)
            if (ext != null) {
                writeInt(1)
                ext!!.writeToParcel(parcel, 0)
            }
            else writeInt(0)

            if (images != null) {
                writeInt(1)
                writeInt(images!!.size)
                for (image in images!!) {
                    image.writeToParcel(parcel, 0)
                }
            }
            else writeInt(0)

            if (origin != null) {
                writeInt(1)
                origin!!.writeToParcel(parcel, 0)
            }
            else writeInt(0)

            writeString(shortDescription)
            writeString(picture)

            if (castAndCrew != null) {
                writeInt(1)
                castAndCrew!!.writeToParcel(parcel, 0)
            }
            else writeInt(0)

            if (genreInfo != null) {
                writeInt(1)
                genreInfo!!.writeToParcel(parcel, 0)
            }
            else writeInt(0)

            if (ratings != null) {
                writeInt(1)
                ratings!!.writeToParcel(parcel, 0)
            }
            else writeInt(0)

            writeString(origName)

            if (seriesInfo != null) {
                writeInt(1)
                seriesInfo!!.writeToParcel(parcel, 0)
            }
            else writeInt(0)

            // The enum is stored by its name and restored with valueOf. A constant renamed between
            // writing and reading would make valueOf throw.
            if (contentType != null) {
                writeInt(1)
                writeString(contentType!!.name)
            }
            else writeInt(0)

            // The nested PvrProgram writes its own fields right after the flag, and
            // PvrProgram.CREATOR reads them back in the same position.
            if (pvrProgram != null) {
                writeInt(1)
                pvrProgram!!.writeToParcel(parcel, 0)
            }
            else writeInt(0)

        }
    }

    /**
     * Returns 0, so the parcel is marked as holding no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

}
