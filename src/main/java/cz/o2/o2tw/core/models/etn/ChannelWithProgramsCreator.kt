/*
 * Rebuilds ChannelWithPrograms from a Parcel, reading in writeToParcel's order: a presence flag
 * and Channel, then a presence flag, size and that many Programs.
 */
package cz.o2.o2tw.core.models.etn

import android.os.Parcel
import android.os.Parcelable

import cz.o2.o2tw.core.models.unity.Channel
import cz.o2.o2tw.core.models.unity.Program

import java.util.ArrayList

class ChannelWithProgramsCreator: Parcelable.Creator<ChannelWithPrograms> {
    override fun createFromParcel(source: Parcel): ChannelWithPrograms {
        var channel: Channel? = null
        var programs: ArrayList<Program>? = null

        // Any flag value other than 0 counts as present.
        val channelNull = source.readInt() == 0
        if (!channelNull) {
            channel = Channel.CREATOR.createFromParcel(source) as Channel
        }
        val listNull = source.readInt() == 0
        if (!listNull) {
            val listSize = source.readInt()
            programs = ArrayList(listSize)
            // Counts down from listSize to 1, so the loop runs exactly listSize times; size 0
            // yields an empty, non-null list.
            for (i in listSize downTo 1) {
                programs.add(Program.CREATOR.createFromParcel(source) as Program)
            }
        }
        return ChannelWithPrograms(
            channel, programs)
    }

    override fun newArray(size: Int): Array<ChannelWithPrograms?> {
        return arrayOfNulls(size)
    }

}
