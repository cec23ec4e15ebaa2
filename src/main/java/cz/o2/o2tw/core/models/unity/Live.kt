/*
 * Parcels seven values: epgId, start, end, the npvr and timeShift flags, an optional name and
 * availableTo. Every value is written and read in one fixed order, so the writer and the private
 * constructor must change together.
 */
package cz.o2.o2tw.core.models.unity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.Keep

@Keep
@SuppressLint("ParcelCreator")
data class Live(
        val epgId: Long,
        val start: Long,
        val end: Long,
        val npvr: Boolean,
        val timeShift: Boolean,
        val name: String? = null,
        val availableTo: Long
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(epgId)
        dest.writeLong(start)
        dest.writeLong(end)
        // The flags go out as int 1 or 0, and the constructor reads any non-zero int back as true.
        dest.writeInt(if (npvr) 1 else 0)
        dest.writeInt(if (timeShift) 1 else 0)
        dest.writeString(name)
        dest.writeLong(availableTo)
    }

    /**
     * Kotlin evaluates these arguments left to right, so each read lines up with the matching
     * write above. Reordering the parameters would shift every later value.
     */
    private constructor(parcelIn: Parcel) : this(parcelIn.readLong(), parcelIn.readLong(), parcelIn.readLong(), parcelIn.readInt() != 0, parcelIn.readInt() != 0, parcelIn.readString(), parcelIn.readLong())

    companion object {
        @JvmField
        val CREATOR = LiveCreator()
    }

    class LiveCreator : Parcelable.Creator<Live> {
        override fun createFromParcel(source: Parcel) = Live(source)

        override fun newArray(size: Int): Array<Live?> = arrayOfNulls(size)
    }
}
