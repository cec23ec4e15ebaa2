/*
 * Implements ChannelUpdateInfoDao by hand for channel_update_info_items. Reads map each cursor row
 * to a DbChannelUpdateInfo. Deletes reuse one shared compiled statement. Inserts run the adapter's
 * INSERT OR REPLACE for the whole list. Both writes run inside their own transaction.
 */
package cz.o2.o2tw.core.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import cz.o2.o2tw.core.models.database.DbChannelUpdateInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class  ChannelUpdateInfoDaoImpl implements ChannelUpdateInfoDao {
    /**
     * The one database that the query, the shared delete statement and the insertion adapter all
     * use.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertionAdapter;
    /**
     * Reused between calls; each use must acquire it and later release it.
     */
    private final SharedSQLiteStatement deleteStatement;

    public ChannelUpdateInfoDaoImpl(RoomDatabase db) {
        this.database = db;
        this.insertionAdapter = new ChannelUpdateInfoInsertionAdapter(this, db);
        this.deleteStatement = new ChannelUpdateInfoDeleteStatement(this, db);

    }

    /**
     * Returns every stored row as a new list, or an empty list when the table is empty.
     */
    @Override
    public List<DbChannelUpdateInfo> getAllChannelUpdateInfo() {
        final String _sql = "SELECT * FROM channel_update_info_items";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = this.database.query(_statement);
        try {
            final int _cursorIndexOfChannelKey = _cursor.getColumnIndexOrThrow("channelKey");
            final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
            final List<DbChannelUpdateInfo> _result = new ArrayList<DbChannelUpdateInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DbChannelUpdateInfo _item;
                _item = new DbChannelUpdateInfo();
                _item.setChannelKey(_cursor.getString(_cursorIndexOfChannelKey));
                _item.setDate(_cursor.getLong(_cursorIndexOfDate));
                // date and updated are both read as longs; channelKey may come back null if the
                // column holds NULL.
                _item.setUpdated(_cursor.getLong(_cursorIndexOfUpdated));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteChannelUpdateInfoBetween(long start, long end) {
        // Acquired before the transaction starts and released only after the transaction ends, in
        // finally.
        final SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
        this.database.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, start);
            // Index 1 is the lower bound and index 2 the upper bound, matching the order of the
            // two '?' in the delete SQL. If start is greater than end, for example 20 and 10,
            // every date is below 20 or above 10, so all rows are deleted.
            _argIndex = 2;
            _stmt.bindLong(_argIndex, end);
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Returns the statement for reuse even when the delete throws.
            this.deleteStatement.release(_stmt);
        }
    }

    @Override
    public void insertChannelUpdateInfo(List<DbChannelUpdateInfo> dbChannelUpdateInfo) {
        // If insert throws, the transaction is never marked as successful, so endTransaction rolls
        // back and no row from the list is kept.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(dbChannelUpdateInfo);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
