/*
 * Carries the episode and season details of a series item and serializes them to a Parcel.
 * SeriesInfo writes the six fields in a fixed sequence, and SeriesInfoCreator reads them in that
 * same sequence to rebuild an equal object.
 */
package cz.o2.o2tw.core.models.unity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.Keep

@SuppressLint("ParcelCreator")
@Keep
data class SeriesInfo(val episodesInSeason: Int = 0,
                      val seriesName: String = "",
                      val episodeName: String = "",
                      val seasonName: String = "",
                      val seasonNumber: Int = 0,
                      val episodeNumber: Int = 0) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The order is one int, three strings, then two ints. The three strings look the same in the
     * stream, so swapping seriesName and episodeName here without matching createFromParcel would
     * silently swap their values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(episodesInSeason)
            writeString(seriesName)
            writeString(episodeName)
            writeString(seasonName)
            writeInt(seasonNumber)
            writeInt(episodeNumber)
        }
    }

    companion object {
        @JvmField
        val CREATOR = SeriesInfoCreator()
    }
}

class SeriesInfoCreator : Parcelable.Creator<SeriesInfo> {
    override fun createFromParcel(parcel: Parcel): SeriesInfo =
            SeriesInfo(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt()
            )

    override fun newArray(size: Int): Array<SeriesInfo?> {
        return arrayOfNulls(size)
    }
}
