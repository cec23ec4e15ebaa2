/*
 * Makes an id and name pair Parcelable: writeToParcel emits the id and then the name, and the
 * nested creator, exposed as CREATOR, reads them back in that same order.
 */
package cz.o2.o2tw.core.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.Keep

@SuppressLint("ParcelCreator")
@Keep
data class SimpleIdItem(
        val id: Int = 0,
        val name: String = ""
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleIdItem> = SimpleIdItemCreator()
    }

    class SimpleIdItemCreator : Parcelable.Creator<SimpleIdItem> {
        override fun createFromParcel(source: Parcel): SimpleIdItem {
            return SimpleIdItem(source.readInt(), source.readString())
        }

        override fun newArray(size: Int): Array<SimpleIdItem?> {
            return arrayOfNulls(size)
        }
    }
}
