/*
 * Parcels an optional list of SimpleItem genres. A null list is written as a single 0; otherwise a
 * 1, the element count and each item in list order. For example, two genres give the ints 1 and 2,
 * then both items. The private constructor mirrors this layout, so null and an empty list come
 * back as distinct values.
 */
package cz.o2.o2tw.core.models.unity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.Keep
import cz.o2.o2tw.core.models.SimpleItem

@Keep
@SuppressLint("ParcelCreator")
data class GenreInfo(
        val genres: List<SimpleItem>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (genres != null) {
            dest.writeInt(1)
            dest.writeInt(genres.size)
            for (genre in genres) {
                genre.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
    }

    private constructor(parcelIn: Parcel) : this(
            if (parcelIn.readInt() != 0) {
                val size = parcelIn.readInt()
                ArrayList<SimpleItem>(size).apply {
                    // Counting down from size to 1 runs the loop exactly size times. A size of 0
                    // runs it zero times and yields an empty ArrayList.
                    for (i in size downTo 1) {
                        add(SimpleItem.CREATOR.createFromParcel(parcelIn)!!)
                    }
                }
            } else {
                null
            }
    )

    companion object {
        @JvmField
        val CREATOR = GenreInfoCreator()
    }

    class GenreInfoCreator : Parcelable.Creator<GenreInfo> {
        override fun createFromParcel(source: Parcel) = GenreInfo(source)

        override fun newArray(size: Int): Array<GenreInfo?> = arrayOfNulls(size)
    }
}
