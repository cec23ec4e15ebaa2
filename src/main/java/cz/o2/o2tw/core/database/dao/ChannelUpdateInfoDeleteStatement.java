/*
 * Holds the reusable SQL that deletes channel_update_info_items rows whose date falls outside a
 * start and end bound; Room compiles it once and lends it out through acquire and release.
 */
package cz.o2.o2tw.core.database.dao;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

class ChannelUpdateInfoDeleteStatement extends SharedSQLiteStatement {

    final ChannelUpdateInfoDaoImpl dao;

    ChannelUpdateInfoDeleteStatement(ChannelUpdateInfoDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        // Bind start to the first '?' and end to the second.
        return "DELETE FROM channel_update_info_items WHERE date < ? OR " +
                "      date > ?";
    }
}
