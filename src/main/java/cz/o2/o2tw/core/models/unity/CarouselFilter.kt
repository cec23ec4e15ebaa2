/*
 * Holds optional filter criteria for a carousel query and turns them into request parameters or
 * into a Parcel. toQueryParams emits only the fields that are set. writeToParcel and
 * ParcelCreator.createFromParcel handle the same fields in the same order, with each nullable
 * Boolean or Int stored as a presence flag followed by its value.
 */
package cz.o2.o2tw.core.models.unity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.Keep
import cz.o2.o2tw.core.rest.client.MultiValueMap

/**
 * Carousel filter
 */
@SuppressLint("ParcelCreator")
@Keep
data class CarouselFilter(
    val from: String? = null,
    val to: String? = null,
    val live: Boolean? = null,
    val channelKey: Array<String>? = null,
    val language: String? = null,
    val audience: String? = null,
    val contentType: String? = null,
    var isFuture: Boolean? = null,
    val grouped: Boolean? = null,
    val vodGenres: IntArray? = null,
    val genres: Array<String>? = null,
    val notGenres: Array<String>? = null,
    val countries: Array<String>? = null,
    val name: String? = null,
    val seasonNumber: Int? = 0
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Each non-null scalar field becomes one entry. Each array element adds another value under
     * the same key, so channelKey of ["a","b"] yields two channelKey entries and an empty array
     * adds none.
     */
    fun toQueryParams(): MultiValueMap<String, String> {
        val params = MultiValueMap<String, String>()
        if(from != null) params.put("from",this.from)
        if(to != null) params.put("to", this.to)
        if(language != null) params.put("language",this.language)
        if(audience != null) params.put("audience", this.audience)
        if(contentType != null) params.put("contentType",this.contentType)
        if(name != null) params.put("name",this.name)
        // The default 0 and any negative value are left out, so seasonNumber = 3 sends "3" but 0
        // sends nothing.
        if(seasonNumber != null && seasonNumber > 0) params.put("seasonNumber",this.seasonNumber.toString())
        if(grouped != null) params.put("grouped", this.grouped.toString())
        if(isFuture != null) params.put("isFuture",this.isFuture.toString())
        if(live != null) params.put("live", this.live.toString())

        channelKey?.forEach { params.put("channelKey",it) }
        vodGenres?.forEach { params.put("vodGenres",it.toString()) }
        genres?.forEach { params.put("genres",it) }
        notGenres?.forEach { params.put("notGenres",it) }
        countries?.forEach { params.put("countries",it) }
        return params
    }

    /**
     * The field order here is the wire format: createFromParcel reads the constructor arguments in
     * exactly this sequence, so reordering or adding a field means changing both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(from)
        writeString(to)
        // With live = false this writes 1 then 0, and with live = null it writes only 0, so the
        // reader can tell null from false.
        if(live != null) {
            writeInt(1)
            writeInt(if (live) 1 else 0)
        }
        else writeInt(0)
        writeStringArray(channelKey)
        writeString(language)
        writeString(audience)
        writeString(contentType)
        if(isFuture != null) {
            writeInt(1)
            // isFuture is a var, so Kotlin cannot smart-cast it after the null check, and the
            // non-null assertion is needed.
            writeInt(if (isFuture!!) 1 else 0)
        }
        else writeInt(0)
        if(grouped != null) {
            writeInt(1)
            writeInt(if (grouped) 1 else 0)
        }
        else writeInt(0)
        writeIntArray(vodGenres)
        writeStringArray(genres)
        writeStringArray(notGenres)
        writeStringArray(countries)
        writeString(name)
        if(seasonNumber != null) {
            writeInt(1)
            writeInt(seasonNumber)
        }
        else writeInt(0)
    }



    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarouselFilter> = ParcelCreator()
    }
    class ParcelCreator: Parcelable.Creator<CarouselFilter> {
        /**
         * Kotlin evaluates arguments left to right, so each flag is read before its value,
         * mirroring writeToParcel. A null seasonNumber comes back as null, not as the default 0.
         */
        override fun createFromParcel(src:Parcel): CarouselFilter?  = CarouselFilter(
            src.readString(),
            src.readString(),
            if(src.readInt() == 0) null else src.readInt() != 0,
            src.createStringArray(),
            src.readString(),
            src.readString(),
            src.readString(),
            if(src.readInt() == 0) null else src.readInt() != 0,
            if(src.readInt() == 0) null else src.readInt() != 0,
            src.createIntArray(),
            src.createStringArray(),
            src.createStringArray(),
            src.createStringArray(),
            src.readString(),
            if(src.readInt() == 0) null else src.readInt())

        override fun newArray(p0: Int): Array<out CarouselFilter?>? = arrayOfNulls(p0)
    }
}
