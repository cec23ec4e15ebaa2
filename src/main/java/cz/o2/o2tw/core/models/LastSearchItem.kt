/*
 * Defines the Room table of recent search titles: a unique index keeps each title to one row, and
 * the timestamp is the primary key, so no two rows can share one timestamp.
 */
package cz.o2.o2tw.core.models

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.Index
import android.support.annotation.Keep

@Entity(tableName = LastSearchItem.TABLE_NAME, indices = [(Index(value = [LastSearchItem.TITLE], unique = true))], primaryKeys = [LastSearchItem.TIMESTAMP])
@Keep
data class LastSearchItem(

        @ColumnInfo(name = TITLE)
        var title: String = "",

        @ColumnInfo(name = TIMESTAMP)
        var timestamp: Long = 0

) {
    companion object {
        const val TABLE_NAME = "last_search_item"
        const val TITLE = "title"
        const val TIMESTAMP = "timestamp"
    }
}
