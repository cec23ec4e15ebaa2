/*
 * Bundles a channel with its Live entry so both travel in one Parcelable, and either may be null.
 * Each part is preceded by an int flag and written by its own writeToParcel, and the creator reads
 * the flags and parts back in the same order.
 */
package cz.o2.o2tw.core.models.unity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.Keep

@Keep @SuppressLint("ParcelCreator")
data class ChannelWithLive( var channel: Channel? = null, var live: Live? = null )
    : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null channel writes only 0, so the next int is the Live flag; with no channel and a live
     * entry the parcel holds 0, 1, then the Live data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if( channel != null ) {
            parcel.writeInt(1)
            channel!!.writeToParcel(parcel, 0)
        } else parcel.writeInt(0)
        if( live != null ) {
            parcel.writeInt(1)
            live!!.writeToParcel(parcel, 0)
        } else parcel.writeInt(0)
    }

    class ChannelWithLiveCreator: Parcelable.Creator<ChannelWithLive> {
        override fun createFromParcel(parcel: Parcel): ChannelWithLive {
            val channel = if( parcel.readInt() != 0 ) Channel.CREATOR.createFromParcel(parcel) else null
            val live = if( parcel.readInt() != 0 ) Live.CREATOR.createFromParcel(parcel) else null
            return ChannelWithLive(channel, live)
        }

        override fun newArray(size: Int): Array<ChannelWithLive?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR = ChannelWithLiveCreator()
    }
}
