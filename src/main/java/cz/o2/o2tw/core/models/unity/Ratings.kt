/*
 * Holds four rating scores for a title and flattens them into an Android Parcel. Ratings writes
 * the fields and RatingsCreator rebuilds them, so both must use the same field order and types.
 */
package cz.o2.o2tw.core.models.unity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.Keep

@SuppressLint("ParcelCreator")
@Keep
data class Ratings(val tvProfiScore: Int = 0,
                   val o2rating: Double = 0.0,
                   val serialZoneScore: Double = 0.0,
                   val imdbRating: Int = 0) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes int, double, double, int. createFromParcel reads these back by position, so any
     * reordering or change of type here must be made there too.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(tvProfiScore)
            writeDouble(o2rating)
            writeDouble(serialZoneScore)
            writeInt(imdbRating)
        }
    }

    companion object {
        @JvmField
        val CREATOR = RatingsCreator()
    }
}

class RatingsCreator : Parcelable.Creator<Ratings> {
    override fun createFromParcel(parcel: Parcel): Ratings =
            Ratings(
                    parcel.readInt(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readInt()
            )

    override fun newArray(size: Int): Array<Ratings?> {
        return arrayOfNulls(size)
    }
}
