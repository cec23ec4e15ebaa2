/*
 * Wraps a single name as a Parcelable, writing it as one string and rebuilding it through the
 * nested creator published as CREATOR.
 */
package cz.o2.o2tw.core.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.Keep

@SuppressLint("ParcelCreator")
@Keep
data class SimpleItem(
        val name: String = ""
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleItem> = SimpleItemCreator()
    }

    class SimpleItemCreator : Parcelable.Creator<SimpleItem> {
        override fun createFromParcel(source: Parcel): SimpleItem {
            return SimpleItem(source.readString())
        }

        /**
         * Returns an array of nulls that the framework fills when it unparcels an array of these
         * items.
         */
        override fun newArray(size: Int): Array<SimpleItem?> {
            return arrayOfNulls(size)
        }
    }
}
