/*
 * Describes an app version string with an optional update type. The enum is parcelled by its name
 * behind a presence marker, so VersionCheckCreator can restore either the constant or null.
 */
package cz.o2.o2tw.core.models.unity

import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.Keep

@Keep
data class VersionCheck(val currentVersion: String,
                        val updateStatus: UpdateType? = null) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(currentVersion)
            if (updateStatus != null) {
                writeInt(1)
                // Stores the constant's name rather than its ordinal, so the value still works if
                // UpdateType constants are reordered but not if they are renamed.
                writeString(updateStatus.name)
            } else {
                writeInt(0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = VersionCheckCreator()
    }
}

class VersionCheckCreator : Parcelable.Creator<VersionCheck> {
    override fun createFromParcel(parcel: Parcel): VersionCheck =
            VersionCheck(
                    parcel.readString(),
                    if (parcel.readInt() != 0)
                        UpdateType.valueOf(parcel.readString())
                    else
                        null
            )

    override fun newArray(size: Int): Array<VersionCheck?> {
        return arrayOfNulls(size)
    }
}
