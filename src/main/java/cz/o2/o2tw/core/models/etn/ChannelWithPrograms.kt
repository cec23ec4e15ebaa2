/*
 * Carries a channel with its programs and writes them into a Parcel; ChannelWithProgramsCreator,
 * exposed as CREATOR, reads them back, so both sides must keep the same field order.
 */
package cz.o2.o2tw.core.models.etn

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.Keep

import cz.o2.o2tw.core.models.unity.Channel
import cz.o2.o2tw.core.models.unity.Program

@Keep
@SuppressLint("ParcelCreator")
data class ChannelWithPrograms(
    var channel: Channel? = null,
    var programs: List<Program>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Each nullable part is preceded by a presence flag (1 = present, 0 = null)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val channel = this.channel
        if (channel != null) {
            parcel.writeInt(1)
            channel.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        val programs = this.programs
        if (programs != null) {
            parcel.writeInt(1)
            // The count precedes the elements so the reader knows how many Program records to
            // consume; an empty list writes flag 1 and size 0.
            parcel.writeInt(programs.size)
            for (program in programs) {
                program.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChannelWithPrograms> = ChannelWithProgramsCreator()
    }
}
