/*
 * Defines a parcelable carousel model with image and extras parts, so a carousel can be flattened
 * into an Android Parcel and rebuilt in the same field order. Each nullable field is written
 * behind an int flag, 1 when present and 0 when absent, and the reader consumes that flag before
 * deciding whether to read the value. Writer and reader must therefore list fields in exactly the
 * same sequence. Enum fields travel by name and come back through valueOf, nested images and
 * filters delegate to their own writeToParcel and CREATOR, and extras go through writeParcelable.
 */
package cz.o2.o2tw.core.models.unity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
@SuppressLint("ParcelCreator")
data class Carousel(
        val id: String,
        val slug: String?,
        var name: String,
        val listType: TileType? = null,
        var type: SectionType? = null,
        val dataSource: String? = null,
        val offset: Int? = null,
        val limit: Int? = null,
        val totalSize: Int? = null,
        val images: Images? = null,
        val filter: CarouselFilter? = null,
        val alternateFilter: AlternateCarouselFilter? = null,
        val options: Map<String, String>? = null,
        var state: LoadState? = null,
        @Expose
        var extras: Extras? = null,
        var showMoreItem: Boolean = false
) : Parcelable{

    /**
     * Copies each constructor field from another carousel by reference, so nested objects, the
     * options map and extras are shared with the source rather than duplicated.
     */
    constructor(source: Carousel) : this(
        source.id,
        source.slug,
        source.name,
        source.listType,
        source.type,
        source.dataSource,
        source.offset,
        source.limit,
        source.totalSize,
        source.images,
        source.filter,
        source.alternateFilter,
        source.options,
        source.state,
        source.extras,
        source.showMoreItem
    )

    override fun describeContents() = 0

    /**
     * The order here is the wire format: adding or moving a field means changing createFromParcel
     * at the same position, or every later read shifts.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(slug)
        writeString(name)
        // Presence flag pattern: a null value writes only 0, while a non-null value writes 1
        // followed by its enum name.
        listType?.let {
            writeInt(1)
            writeString(it.name)
        } ?: writeInt(0)
        type?.let {
            writeInt(1)
            writeString(it.name)
        } ?: writeInt(0)
        writeString(dataSource)
        offset?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        limit?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        totalSize?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        images?.let {
            writeInt(1)
            it.writeToParcel(this, 0)
        } ?: writeInt(0)
        filter?.let {
            writeInt(1)
            filter.writeToParcel(this, 0)
        } ?: writeInt(0)
        alternateFilter?.let {
            writeInt(1)
            alternateFilter.writeToParcel(this, 0)
        } ?: writeInt(0)
        // Options are written as flag, entry count, then alternating key and value, so a map of
        // two entries produces 1, 2, k1, v1, k2, v2.
        options?.let {
            writeInt(1)
            writeInt(it.size)
            for((key,value) in it){
                writeString(key)
                writeString(value)
            }
        } ?: writeInt(0)
        state?.let {
            writeInt(1)
            writeString(it.name)
        } ?: writeInt(0)
        // writeParcelable records a null extras on its own, so no separate presence flag is
        // written here.
        writeParcelable(extras,flags)
        writeInt(if(showMoreItem)1 else 0)
        Unit
    }

    companion object CREATOR : Parcelable.Creator<Carousel> {
        /**
         * Reads fields in the order writeToParcel wrote them, and each readInt() != 0 test
         * consumes a presence flag before its value.
         */
        override fun createFromParcel(parcel:Parcel):Carousel = with(parcel) {
            Carousel(
                readString(),
                readString(),
                readString(),
                if(readInt() != 0)TileType.valueOf(readString()) else null,
                if(readInt() != 0)SectionType.valueOf(readString()) else null,
                readString(),
                if(readInt() != 0)readInt() else null,
                if(readInt() != 0)readInt() else null,
                if(readInt() != 0)readInt() else null,
                if(readInt() != 0) Images.CREATOR.createFromParcel(this) else null,
                if(readInt() != 0) CarouselFilter.CREATOR.createFromParcel(this) else null,
                if(readInt() != 0) AlternateCarouselFilter.CREATOR.createFromParcel(this) else null,
               if(readInt() != 0) {
                   // A LinkedHashMap presized from the count keeps the entries in the order they
                   // were written.
                   val size = readInt()
                   LinkedHashMap<String,String>(size).apply {
                       for (i in 0 until size) {
                           put(readString(), readString())
                       }
                   }
             }else null,
                if(readInt() != 0)LoadState.valueOf(readString()) else null,
                readParcelable<Extras>(Carousel::class.java.classLoader),
                readInt() != 0
        )
    }

    override fun newArray(size:Int) = arrayOfNulls<Carousel>(size)
}

    @Keep
    @SuppressLint("ParcelCreator")
    data class Images(
        var icon: ImageUrl? = null,
        var iconPng: ImageUrl? = null,
        var background: ImageUrl? = null
    ) : Parcelable{

        override fun describeContents() = 0

        /**
         * Writes icon, iconPng and background, each as a presence flag followed by the URL's own
         * parcel data, in the order ImagesCreator reads them back.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            icon?.let {
                writeInt(1)
                it.writeToParcel(dest, 0)
            } ?: writeInt(0)
            iconPng?.let {
                writeInt(1)
                it.writeToParcel(dest, 0)
            } ?: writeInt(0)
            background?.let {
                writeInt(1)
                it.writeToParcel(dest, 0)
            } ?: writeInt(0)
            Unit
        }

        class ImagesCreator : Parcelable.Creator<Images>{

            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                Images(
                    if(readInt() != 0){ImageUrl.CREATOR.createFromParcel(this)} else null,
                    if(readInt() != 0){ImageUrl.CREATOR.createFromParcel(this)} else null,
                    if(readInt() != 0){ImageUrl.CREATOR.createFromParcel(this)} else null
                )
            }

            override fun newArray(size:Int) = arrayOfNulls<Images>(size)
        }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Images> = ImagesCreator()
    }
}

    @Keep
    @SuppressLint("ParcelCreator")
    data class Extras(
        var isVisible: Boolean = true,
        var data: List<Any>? = null
    ) : Parcelable {

        /**
         * An int of 1 means visible and any other value hidden, and data is always a new ArrayList
         * filled by readList.
         */
        constructor(source: Parcel) : this(
            1 == source.readInt(),
            ArrayList<Any>().apply { source.readList(this as MutableList<Any?>, Extras::class.java.classLoader) }
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Remembers where this object's bytes begin, so a failed write can be rolled back.
            val start = dest.dataPosition()
            try {
                dest.writeInt((if (isVisible) 1 else 0))
                dest.writeList(data)
            } catch (e: Exception) {
                e.printStackTrace()
                dest.setDataPosition(start)
                dest.setDataSize(start)
                dest.writeInt((if (isVisible) 1 else 0))
                dest.writeList(null)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Extras> = CarouselExtrasCreator()
        }

    }
}
