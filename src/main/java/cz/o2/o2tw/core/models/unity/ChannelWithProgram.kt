/*
 * Pairs an optional Channel with an optional Program so both can travel together in one Parcel.
 * Each field is written as an int presence flag (1 or 0), followed by that object's own parcel
 * data only when the flag is 1. The private Parcel constructor reads them back in the same order,
 * channel then program, through each type's CREATOR. ChannelWithProgramCreator is the entry point
 * the framework calls to rebuild instances.
 */
package cz.o2.o2tw.core.models.unity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.Keep

@Keep
@SuppressLint("ParcelCreator")
data class ChannelWithProgram(
        var channel: Channel? = null,
        var program: Program? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (channel != null) {
            dest.writeInt(1)
            channel!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }

        if (program != null) {
            dest.writeInt(1)
            program!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }

    }

    /**
     * Must mirror writeToParcel exactly. A null channel consumes only its 0 flag, so the next int
     * read is the program flag; any non-zero flag counts as present.
     */
    private constructor(parcelIn: Parcel) : this() {
        channel = if (parcelIn.readInt() != 0) {
            Channel.CREATOR.createFromParcel(parcelIn)
        } else {
            null
        }

        program = if (parcelIn.readInt() != 0) {
            Program.CREATOR.createFromParcel(parcelIn)
        } else {
            null
        }

    }

    companion object {
        @JvmField
        val CREATOR = ChannelWithProgramCreator()
    }

    class ChannelWithProgramCreator : Parcelable.Creator<ChannelWithProgram> {
        override fun createFromParcel(source: Parcel): ChannelWithProgram? = ChannelWithProgram(source)

        override fun newArray(size: Int): Array<ChannelWithProgram?> = arrayOfNulls(size)
    }
}
