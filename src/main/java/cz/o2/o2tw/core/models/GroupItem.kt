/*
 * Makes a group's id, name and entity count Parcelable: writeToParcel emits them as Int, String,
 * Int, and the nested creator, exposed as CREATOR, rebuilds them in that order.
 */
package cz.o2.o2tw.core.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.Keep

@SuppressLint("ParcelCreator")
@Keep
data class GroupItem(
        val id: Int = 0,
        val name: String = "",
        val entityCount: Int = 0
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(entityCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupItem> = GroupItemCreator()
    }

    class GroupItemCreator : Parcelable.Creator<GroupItem> {
        override fun createFromParcel(source: Parcel): GroupItem {
            // Reads must match the write order; swapping two reads would silently mix up id and
            // entityCount, since both are Int.
            return GroupItem(source.readInt(), source.readString(), source.readInt())
        }

        override fun newArray(size: Int): Array<GroupItem?> {
            return arrayOfNulls(size)
        }
    }
}
