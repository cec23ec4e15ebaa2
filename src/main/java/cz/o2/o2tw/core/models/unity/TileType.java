/*
 * Tile kinds that Gson reads from the JSON names promo, channelTile, categoryTile and programTile.
 */
package cz.o2.o2tw.core.models.unity;

import com.google.gson.annotations.SerializedName;

public enum TileType {
    @SerializedName("promo")
    PROMO,
    @SerializedName("channelTile")
    CHANNEL_TILE,
    @SerializedName("categoryTile")
    CATEGORY_TILE,
    @SerializedName("programTile")
    PROGRAM_TILE
}
