/*
 * Room entity for a purchased movie keyed by entity id, holding nullable watch position and play
 * time Floats, with companion constants naming the table and its columns.
 */
package cz.o2.o2tw.core.models.database

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import android.support.annotation.Keep

@Entity(
    tableName = DbPurchasedMovie.TABLE_NAME
)
@Keep
data class DbPurchasedMovie(
    @ColumnInfo(name = ENTITY_ID) @PrimaryKey var entityId: Int? = null,
    @ColumnInfo(name = WATCH_POSITION) var watchPosition: Float? = null,
    @ColumnInfo(name = PLAY_TIME) var playTime: Float? = null
) {
    /**
     * Annotations and queries both use these constants, so renaming a column here keeps them in
     * step.
     */
    companion object {
        const val TABLE_NAME = "purchased_movies"
        const val ENTITY_ID = "entity_id"
        const val WATCH_POSITION = "watch_position"
        const val PLAY_TIME = "play_time"
    }
}
