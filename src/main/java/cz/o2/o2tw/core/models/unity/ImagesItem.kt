/*
 * Holds five image strings, where cover and land each have an optional mini variant. It parcels
 * all five in constructor order so the private constructor can read them back positionally.
 */
package cz.o2.o2tw.core.models.unity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.Keep

@Keep
@SuppressLint("ParcelCreator")
data class ImagesItem(
        val cover: String = "",
        val coverMini: String? = "",
        val landMini: String? = "",
        val name: String = "",
        val land: String = ""
) : Parcelable {

    /**
     * Falls back only when coverMini is null; an empty coverMini is returned as is. For example,
     * coverMini = null and cover = "c" gives "c". landMiniOrLand below follows the same rule.
     */
    val coverMiniOrCover
        get() =  coverMini ?: cover

    val landMiniOrLand
        get() = landMini ?: land

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cover)
        dest.writeString(coverMini)
        dest.writeString(landMini)
        dest.writeString(name)
        dest.writeString(land)
    }

    /**
     * Reads follow the write order. The !! on cover, name and land throws if those slots hold
     * null.
     */
    private constructor(parcelIn: Parcel) : this(parcelIn.readString()!!, parcelIn.readString(), parcelIn.readString(), parcelIn.readString()!!, parcelIn.readString()!!)

    companion object {
        @JvmField
        val CREATOR = ImagesItemCreator()
    }

    class ImagesItemCreator : Parcelable.Creator<ImagesItem> {
        override fun createFromParcel(source: Parcel) = ImagesItem(source)

        override fun newArray(size: Int): Array<ImagesItem?> = arrayOfNulls(size)
    }
}
