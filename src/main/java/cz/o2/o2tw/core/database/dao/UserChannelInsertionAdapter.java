/*
 * Binds a DbUserChannelItem to an INSERT OR REPLACE into user_channel_items, so a row that clashes
 * on a unique constraint is replaced instead of failing the batch.
 */
package cz.o2.o2tw.core.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import cz.o2.o2tw.core.models.database.DbUserChannelItem;

class UserChannelInsertionAdapter extends EntityInsertionAdapter<DbUserChannelItem> {
    final UserChannelDaoImpl dao;

    UserChannelInsertionAdapter(UserChannelDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }
    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `user_channel_items`(`group_name`,`channelKey`,`channelNumber`) VALUES (?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, DbUserChannelItem value) {
        // A null group name or channel key binds as SQL NULL. channelNumber is bound without a
        // null check, in position 3 to match the column list.
        if (value.getGroupName() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getGroupName());
        }
        if (value.getChannelKey() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getChannelKey());
        }
        stmt.bindLong(3, value.getChannelNumber());
    }
}
