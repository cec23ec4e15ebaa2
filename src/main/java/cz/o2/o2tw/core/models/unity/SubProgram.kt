/*
 * Pairs a channel key with an optional Program and parcels both. A marker int before the nullable
 * Program tells the creator whether to read one.
 */
package cz.o2.o2tw.core.models.unity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.Keep

@SuppressLint("ParcelCreator")
@Keep
data class SubProgram(var channelKey: String = "",
                      var program: Program? = null) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(channelKey)
            // A marker of 1 means a Program follows and 0 means null. The nested Program is
            // written inline with flags 0.
            if (program != null) {
                writeInt(1)
                program?.writeToParcel(dest, 0)
            } else {
                writeInt(0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = SubProgramCreator()
    }
}

class SubProgramCreator : Parcelable.Creator<SubProgram> {
    override fun createFromParcel(parcel: Parcel): SubProgram =
            SubProgram(
                    parcel.readString(),
                    if (parcel.readInt() != 0)
                        Program.CREATOR.createFromParcel(parcel)
                    else
                        null
            )

    override fun newArray(size: Int): Array<SubProgram?> {
        return arrayOfNulls(size)
    }
}
