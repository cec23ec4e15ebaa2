/*
 * Wraps one nullable url string for Parcel transport. writeToParcel writes it, the private
 * constructor reads it back with null kept as null, and ImageUrlCreator is what the framework
 * calls to recreate instances.
 */
package cz.o2.o2tw.core.models.unity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.Keep

@Keep
@SuppressLint("ParcelCreator")
data class ImageUrl(
        var url: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
    }

    private constructor(parcelIn: Parcel) : this(parcelIn.readString())

    companion object {
        @JvmField
        val CREATOR = ImageUrlCreator()
    }

    class ImageUrlCreator : Parcelable.Creator<ImageUrl> {
        override fun createFromParcel(source: Parcel) = ImageUrl(source)

        override fun newArray(size: Int): Array<ImageUrl?> = arrayOfNulls(size)
    }
}
