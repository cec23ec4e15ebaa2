/*
 * Binds a DbChannelUpdateInfo to a reusable INSERT OR REPLACE statement. Room calls bind once for
 * each element of the list passed to insert, then executes the statement.
 */
package cz.o2.o2tw.core.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import cz.o2.o2tw.core.models.database.DbChannelUpdateInfo;

class ChannelUpdateInfoInsertionAdapter extends EntityInsertionAdapter<DbChannelUpdateInfo> {

    final ChannelUpdateInfoDaoImpl dao;

    ChannelUpdateInfoInsertionAdapter(ChannelUpdateInfoDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        // OR REPLACE means a row that conflicts with an existing one under the table's unique
        // constraints replaces it instead of failing the batch.
        return "INSERT OR REPLACE INTO `channel_update_info_items`(`channelKey`,`date`,`updated`) VALUES (?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, DbChannelUpdateInfo value) {
        // A null key is bound as SQL NULL; positions 1 to 3 follow the column order channelKey,
        // date, updated in the SQL above.
        if (value.getChannelKey() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getChannelKey());
        }
        stmt.bindLong(2, value.getDate());
        stmt.bindLong(3, value.getUpdated());
    }
}
