/*
 * Holds an optional list of boolean flags used as a filter. It turns that list into a query
 * parameter map and passes it between Android components as a Parcelable. The nested creator,
 * exposed as CREATOR, reads the parcel back in the same order that writeToParcel writes it.
 */
package cz.o2.o2tw.core.models.unity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.Keep
import cz.o2.o2tw.core.rest.client.MultiValueMap

@Keep
@SuppressLint("ParcelCreator")
data class AlternateCarouselFilter(
    var isFuture: List<Boolean>? = null
) : Parcelable {

    fun toQueryParams(): MultiValueMap<String, String> {
        return MultiValueMap<String, String>().apply {
            // The whole list becomes a single value via List.toString, for example "[true,
            // false]". A null list adds no parameter.
            isFuture?.let { put("isFuture", it.toString()) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Parcel layout: presence flag, then the list size and one int per value
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (isFuture != null) {
            dest.writeInt(1)
            dest.writeInt(isFuture!!.size)
            isFuture!!.forEach {
                dest.writeInt((if (it) 1 else 0))
            }
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlternateCarouselFilter> = AlternateCarouselFilterCreator()
    }

    class AlternateCarouselFilterCreator : Parcelable.Creator<AlternateCarouselFilter> {
        override fun createFromParcel(source: Parcel): AlternateCarouselFilter {
            var isFuture: ArrayList<Boolean>? = null
            // A zero flag restores null, which stays distinct from an empty list (written as flag
            // 1, size 0).
            if (source.readInt() != 0) {
                var size = source.readInt()

                isFuture = ArrayList(size)
                // Counts size down to zero, reading one int per element, where any nonzero value
                // means true.
                while (size != 0) {
                    isFuture.add(source.readInt() != 0)
                    size--
                }
            } else {
                isFuture = null
            }

            return AlternateCarouselFilter(isFuture)
        }

        override fun newArray(size: Int): Array<AlternateCarouselFilter?> {
            return arrayOfNulls(size)
        }
    }
}
