/*
 * Holds a program tip's image references, a name plus cover and landscape images each with a mini
 * variant, and passes them between Android components as a Parcelable.
 */
package cz.o2.o2tw.core.models.langusta

import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.Keep

@Keep
data class ProgramTipImage(
    val name: String?,
    val cover: String?,
    val land: String?,
    val coverMini: String?,
    val landMini: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = ProgramTipImageCreator()
    }

    override fun describeContents() = 0

    /**
     * All five nullable strings are written in declaration order, and createFromParcel must read
     * them in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(cover)
        parcel.writeString(land)
        parcel.writeString(coverMini)
        parcel.writeString(landMini)
    }

    class ProgramTipImageCreator : Parcelable.Creator<ProgramTipImage> {
        override fun createFromParcel(parcel: Parcel) = ProgramTipImage(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<ProgramTipImage>(size)
    }
}
