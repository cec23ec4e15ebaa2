/*
 * Parcels an optional country SimpleItem together with the year, both as text and as an int. The
 * country goes first as a presence flag plus its data, then yearStr and year follow. A missing
 * country therefore takes only its 0 flag in the parcel.
 */
package cz.o2.o2tw.core.models.unity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.Keep
import cz.o2.o2tw.core.models.SimpleItem

@Keep
@SuppressLint("ParcelCreator")
data class Origin(
        val country: SimpleItem?,
        val yearStr: String? = "",
        val year: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (country != null) {
            dest.writeInt(1)
            country.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(yearStr)
        dest.writeInt(year)
    }

    /**
     * The country's if-expression is evaluated first because Kotlin evaluates constructor
     * arguments left to right. That order keeps the flag and the country data ahead of the yearStr
     * and year reads, matching writeToParcel.
     */
    private constructor(parcelIn: Parcel) : this(
            if (parcelIn.readInt() != 0) {
                SimpleItem.CREATOR.createFromParcel(parcelIn)
            } else {
                null
            },
            parcelIn.readString(),
            parcelIn.readInt()
    )

    companion object {
        @JvmField
        val CREATOR = OriginCreator()
    }

    class OriginCreator : Parcelable.Creator<Origin> {
        override fun createFromParcel(source: Parcel) = Origin(source)

        override fun newArray(size: Int): Array<Origin?> = arrayOfNulls(size)
    }
}
