/*
 * Stores a program tip as a Room row keyed by its EPG id and passes it between Android components
 * as a Parcelable. The parcel holds no field names, so writeToParcel and ProgramTipCreator must
 * handle fields in the same sequence. Nullable numbers and flags get a leading presence int, while
 * strings rely on writeString, which accepts null.
 */
package cz.o2.o2tw.core.models.langusta

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.Keep

/**
 * epg_id is the primary key, so the table program_tip_item holds one row per epg_id.
 */
@Keep
@Entity(
    primaryKeys = [ProgramTip.EPG_ID],
    tableName = ProgramTip.TABLE_NAME)
data class ProgramTip(
    @ColumnInfo(name = EPG_ID) val epgId: Int,
    @ColumnInfo(name = CHANNEL_KEY) val channelKey: String?,
    @ColumnInfo(name = START) val start: Long?,
    @ColumnInfo(name = END) val end: Long?,
    @ColumnInfo(name = NPVR) val npvr: Boolean?,
    @ColumnInfo(name = TIME_SHIFT) val timeShift: Boolean?,
    @ColumnInfo(name = NAME) val name: String?,
    @ColumnInfo(name = SHORT_DESCRIPTION) val shortDescription: String?,
    @ColumnInfo(name = PICTURE) val picture: String?
) : Parcelable {
    companion object {

        const val TABLE_NAME = "program_tip_item"

        const val EPG_ID = "epg_id"
        const val CHANNEL_KEY = "channel_key"
        const val START = "start"
        const val END = "end"
        const val NPVR = "npvr"
        const val TIME_SHIFT = "time_shift"
        const val NAME = "name"
        const val SHORT_DESCRIPTION = "short_description"
        const val PICTURE = "picture"

        @JvmField
        val CREATOR = ProgramTipCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(epgId)
        parcel.writeString(channelKey)

        // Example: start = 1000 writes 1 and then 1000, while a null start writes only 0, so the
        // reader skips readLong.
        if (start != null) {
            parcel.writeInt(1)
            parcel.writeLong(start)
        } else {
            parcel.writeInt(0)
        }

        if (end != null) {
            parcel.writeInt(1)
            parcel.writeLong(end)
        } else {
            parcel.writeInt(0)
        }

        // A present flag takes two ints, presence and then value, so npvr = false writes 1, 0.
        if (npvr != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (npvr) 1 else 0)
        } else {
            parcel.writeInt(0)
        }

        if (timeShift != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (timeShift) 1 else 0)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(name)
        parcel.writeString(shortDescription)
        parcel.writeString(picture)
    }

    class ProgramTipCreator : Parcelable.Creator<ProgramTip> {
        /**
         * Arguments are read in the same sequence writeToParcel writes them, and each presence int
         * decides whether the value after it is read.
         */
        override fun createFromParcel(parcel: Parcel) = ProgramTip(
            parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readLong() else null,
            if (parcel.readInt() != 0) parcel.readLong() else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<ProgramTip>(size)
    }
}
