/*
 * Room entity with one row per channel key and date, holding an updated Long; the companion
 * constants name the table and columns so annotations and queries share them.
 */
package cz.o2.o2tw.core.models.database

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.support.annotation.Keep

/**
 * The composite key means two rows with the same channel key and date cannot both exist.
 */
@Entity(
    tableName = DbChannelUpdateInfo.TABLE_NAME,
    primaryKeys = [DbChannelUpdateInfo.CHANNEL_KEY, DbChannelUpdateInfo.DATE]
)
@Keep
data class DbChannelUpdateInfo(
    @ColumnInfo(name = CHANNEL_KEY) var channelKey: String = "",
    @ColumnInfo(name = DATE) var date: Long = 0L,
    @ColumnInfo(name = UPDATED) var updated: Long = 0L
) {
    companion object {
        const val TABLE_NAME = "channel_update_info_items"
        const val CHANNEL_KEY = "channelKey"
        const val DATE = "date"
        const val UPDATED = "updated"
    }
}
