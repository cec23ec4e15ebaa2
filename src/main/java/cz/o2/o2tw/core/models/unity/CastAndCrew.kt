/*
 * Wraps the cast and director lists of an item and makes them Parcelable. Each list is written as
 * a presence flag, then a size, then each SimpleItem's own parcel form. ParcelCreator reads cast
 * and then directors in that same order.
 */
package cz.o2.o2tw.core.models.unity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.Keep
import cz.o2.o2tw.core.models.SimpleItem

@SuppressLint("ParcelCreator")
@Keep
data class CastAndCrew(
    val cast : List<SimpleItem>?,
    val directors : List<SimpleItem>?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        //cast
        if(cast != null) {
            // An empty list writes 1 then 0 and is read back as an empty list, while null writes
            // only 0 and is read back as null.
            parcel.writeInt(1)
            parcel.writeInt(cast.size)
            cast.forEach {
                it.writeToParcel(parcel,0)
            }

        } else parcel.writeInt(0)

        //directors
        if(directors != null) {
            parcel.writeInt(1)
            parcel.writeInt(directors.size)
            directors.forEach {
                it.writeToParcel(parcel,0)
            }

        } else parcel.writeInt(0)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CastAndCrew> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<CastAndCrew> {
        override fun createFromParcel(source: Parcel): CastAndCrew {

            // The list is rebuilt by counting down from the stored size and letting
            // SimpleItem.CREATOR read one item per step, which stays aligned because each item was
            // written by its own writeToParcel.
            val cast = if(source.readInt() != 0) {
                val castSize = source.readInt()
                val castDummy = ArrayList<SimpleItem>(castSize)
                var i = castSize
                while (i != 0) {
                    castDummy.add(SimpleItem.CREATOR.createFromParcel(source))
                    i--
                }
                castDummy
            } else null

            // Directors must be read after cast, because the Parcel is consumed sequentially in
            // the order writeToParcel produced it.
            val directors = if(source.readInt() != 0) {
                val directorsSize = source.readInt()
                val directorsDummy = ArrayList<SimpleItem>(directorsSize)
                var i = directorsSize
                while (i != 0) {
                    directorsDummy.add(SimpleItem.CREATOR.createFromParcel(source))
                    i--
                }
                directorsDummy
            } else null

            return CastAndCrew(cast,directors)
        }

        override fun newArray(size: Int): Array<out CastAndCrew?> = arrayOfNulls(size)

    }



}
