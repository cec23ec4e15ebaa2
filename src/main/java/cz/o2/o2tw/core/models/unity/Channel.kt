/*
 * Describes a TV channel as a Room row, a Parcelable and, through its icons, a Gson-mapped model.
 * Room stores it in the channels table keyed by channelKey. The nested Images and its three icon
 * URLs are flattened into prefixed columns. logoUrl and userWeight are ignored by Room but still
 * carried through parcels. writeToParcel and ChannelCreator.createFromParcel must walk the fields
 * in the same order, with an int flag before each nullable nested object, so a field added to one
 * must be added at the same position in the other.
 */
package cz.o2.o2tw.core.models.unity

import android.annotation.SuppressLint
import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Embedded
import android.arch.persistence.room.Entity
import android.arch.persistence.room.Ignore
import android.arch.persistence.room.PrimaryKey
import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

@Entity( tableName = Channel.TABLE_NAME )
@Keep @SuppressLint("ParcelCreator")
data class Channel( @ColumnInfo( name = CHANNEL_KEY ) @PrimaryKey( autoGenerate = false ) var channelKey: String = "", var name: String = "",
                    @Embedded var images: Images? = null, var weight: Int = 0, var npvr: Boolean = false, var o2tv: Boolean = false,
                    var defaultGroup: Boolean = false, var live: Boolean = false, var npvrForStartedProgram: Boolean = false,
                    var npvrForEndedProgram: Boolean = false, var storedMediaDuration: Long = 0, var epgStartOverlap: Long = 0, var epgEndOverlap: Long = 0,
                    var keyForCache: String = "", @Ignore var logoUrl: String? = null, @Ignore var userWeight: Int = 0)
    : Parcelable {
    companion object {
        const val CHANNEL_KEY = "channelKey"
        const val TABLE_NAME = "channels"

        /**
         * Column prefixes for the three embedded ImageUrl objects, which share one type and so
         * would otherwise produce clashing column names.
         */
        const val PREFIX_ICON_COLORED = "iconColor_"
        const val PREFIX_ICON_COLORED_NEGATIVE = "iconColorNegative_"
        const val PREFIX_ICON_BLACK_WHITE = "iconColorBlackWhite_"

        @JvmField val CREATOR = ChannelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channelKey)
        parcel.writeString(name)
        // A leading 1 marks present images, 0 marks null
        if( images != null ) {
            parcel.writeInt(1)
            images!!.writeToParcel(parcel, 0)
        } else parcel.writeInt(0)
        parcel.writeInt(weight)
        // Booleans travel as 1 or 0 ints; the reader treats any nonzero value as true.
        parcel.writeInt(if( npvr ) 1 else 0)
        parcel.writeInt(if( o2tv ) 1 else 0)
        parcel.writeInt(if( defaultGroup ) 1 else 0)
        parcel.writeInt(if( live ) 1 else 0)
        parcel.writeInt(if( npvrForStartedProgram ) 1 else 0)
        parcel.writeInt(if( npvrForEndedProgram ) 1 else 0)
        parcel.writeLong(storedMediaDuration)
        parcel.writeLong(epgStartOverlap)
        parcel.writeLong(epgEndOverlap)
        parcel.writeString(keyForCache)
        // logoUrl is the only nullable string here; channelKey, name and keyForCache are read back
        // with a cast to non-null String.
        parcel.writeString(logoUrl)
        parcel.writeInt(userWeight)
    }

    class ChannelCreator: Parcelable.Creator<Channel> {
        override fun createFromParcel(parcel: Parcel): Channel {
            // Reads must mirror writeToParcel step for step; dropping the images flag read, for
            // example, would make weight receive that flag and shift every later value.
            val channelKey = parcel.readString() as String
            val name = parcel.readString() as String
            // When images was null the writer put only 0, so no Images data follows and the next
            // int is weight.
            val images = if( parcel.readInt() != 0 ) Images.CREATOR.createFromParcel(parcel) else null
            val weight = parcel.readInt()
            val npvr = parcel.readInt() != 0
            val o2tv = parcel.readInt() != 0
            val defaultGroup = parcel.readInt() != 0
            val live = parcel.readInt() != 0
            val npvrForStartedProgram = parcel.readInt() != 0
            val npvrForEndedProgram = parcel.readInt() != 0
            val storedMediaDuration = parcel.readLong()
            val epgStartOverlap = parcel.readLong()
            val epgEndOverlap = parcel.readLong()
            val keyForCache = parcel.readString() as String
            val logoUrl = parcel.readString()
            val userWeight = parcel.readInt()
            return Channel( channelKey, name, images, weight, npvr, o2tv, defaultGroup, live, npvrForStartedProgram, npvrForEndedProgram,
                    storedMediaDuration, epgStartOverlap, epgEndOverlap, keyForCache, logoUrl, userWeight )
        }

        override fun newArray(size: Int): Array<Channel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Holds three icon variants. Gson fills them from the JSON keys color, color_115 and
     * blackWhite, and Room stores each under its own column prefix.
     */
    @Keep @SuppressLint("ParcelCreator")
    data class Images( @Embedded(prefix = PREFIX_ICON_COLORED) @SerializedName("color") var coloredIcon: ImageUrl? = null,
                       @Embedded(prefix = PREFIX_ICON_COLORED_NEGATIVE) @SerializedName("color_115") var negativeColoredIcon: ImageUrl? = null,
                       @Embedded(prefix = PREFIX_ICON_BLACK_WHITE) @SerializedName("blackWhite") var blackWhiteIcon: ImageUrl? = null)
        : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Each icon has its own presence flag, so any mix of null and set icons round-trips; with
         * only blackWhiteIcon set this writes 0, 0, 1, then that icon's data.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if( coloredIcon != null ) {
                parcel.writeInt(1)
                coloredIcon!!.writeToParcel(parcel, 0)
            } else parcel.writeInt(0)
            if( negativeColoredIcon != null ) {
                parcel.writeInt(1)
                negativeColoredIcon!!.writeToParcel(parcel, 0)
            } else parcel.writeInt(0)
            if( blackWhiteIcon != null ) {
                parcel.writeInt(1)
                blackWhiteIcon!!.writeToParcel(parcel, 0)
            } else parcel.writeInt(0)
        }

        class ImagesCreator: Parcelable.Creator<Images> {
            override fun createFromParcel(parcel: Parcel): Images {
                // Flags are read in the writer's order: colored, negative, then black-white.
                val coloredIcon = if( parcel.readInt() != 0 ) ImageUrl.CREATOR.createFromParcel(parcel) else null
                val negativeColoredIcon = if( parcel.readInt() != 0 ) ImageUrl.CREATOR.createFromParcel(parcel) else null
                val blackWhiteIcon = if( parcel.readInt() != 0 ) ImageUrl.CREATOR.createFromParcel(parcel) else null
                return Images( coloredIcon, negativeColoredIcon, blackWhiteIcon )
            }

            override fun newArray(size: Int): Array<Images?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR = ImagesCreator()
        }
    }
}
