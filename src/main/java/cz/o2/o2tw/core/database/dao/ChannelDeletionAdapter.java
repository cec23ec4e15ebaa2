/*
 * Gives Room the DELETE statement and its binding, which remove one channel row by its channelKey.
 */
package cz.o2.o2tw.core.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

import cz.o2.o2tw.core.models.unity.Channel;

class ChannelDeletionAdapter extends EntityDeletionOrUpdateAdapter<Channel> {
    final ChannelDaoImpl dao;

    ChannelDeletionAdapter(ChannelDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `channels` WHERE `channelKey` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Channel value) {
        // A null key binds SQL NULL, and since = never matches NULL, such a channel deletes no
        // row.
        if (value.getChannelKey() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getChannelKey());
        }
    }
}
