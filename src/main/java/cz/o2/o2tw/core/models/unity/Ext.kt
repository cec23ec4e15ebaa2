/*
 * Carries a single imdbId string through a Parcel. ExtCreator calls the private constructor, which
 * reads back the one string that writeToParcel wrote.
 */
package cz.o2.o2tw.core.models.unity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.Keep

@Keep
@SuppressLint("ParcelCreator")
data class Ext(
        val imdbId: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imdbId)
    }

    /**
     * If a null string sits at this position, the !! throws a NullPointerException instead of
     * producing an Ext.
     */
    private constructor(parcelIn: Parcel) : this(parcelIn.readString()!!)

    companion object {
        @JvmField
        val CREATOR = ExtCreator()
    }

    class ExtCreator : Parcelable.Creator<Ext> {
        override fun createFromParcel(source: Parcel) = Ext(source)

        override fun newArray(size: Int): Array<Ext?> = arrayOfNulls(size)
    }
}
