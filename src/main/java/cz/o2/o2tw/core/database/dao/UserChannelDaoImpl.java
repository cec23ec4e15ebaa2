/*
 * Implements the user channel DAO over the user_channel_items table by wiring up Room's helpers: a
 * reusable insertion adapter, a shared delete statement, direct cursor reads for the one-off list,
 * and a UserChannelLiveData for the observed list. Writes run inside a transaction, so a failure
 * part way through leaves the table unchanged.
 */
package cz.o2.o2tw.core.database.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import cz.o2.o2tw.core.models.database.DbUserChannelItem;

import java.util.ArrayList;
import java.util.List;

public class UserChannelDaoImpl implements UserChannelItemDao {
    /**
     * This field is package-visible so the helper adapters and UserChannelLiveData can reach the
     * same database.
     */
    final RoomDatabase database;
    private final EntityInsertionAdapter insertionAdapter;

    private final SharedSQLiteStatement deleteStatement;

    public  UserChannelDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new UserChannelInsertionAdapter(this, database);
        this.deleteStatement = new UserChannelDeleteStatement(this, database);
    }

    @Override
    public List<DbUserChannelItem> getAllUserChannelItems() {
        final String _sql = "SELECT * FROM user_channel_items";
        // Acquires a pooled query with zero arguments, which must be released after use; the
        // finally block does this.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = this.database.query(_statement);
        try {
            // Columns are found by name, so a missing column throws before any row is read. Each
            // row maps onto a new DbUserChannelItem, and an empty table gives an empty list.
            final int _columnIndexOfGroupName = _cursor.getColumnIndexOrThrow("group_name");
            final int _columnIndexOfChannelKey = _cursor.getColumnIndexOrThrow("channelKey");
            final int _columnIndexOfChannelNumber = _cursor.getColumnIndexOrThrow("channelNumber");
            final List<DbUserChannelItem> _result = new ArrayList<DbUserChannelItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DbUserChannelItem _item;
                _item = new DbUserChannelItem();
                final String _tmpGroupName;
                _tmpGroupName = _cursor.getString(_columnIndexOfGroupName);
                _item.setGroupName(_tmpGroupName);
                final String _tmpChannelKey;
                _tmpChannelKey = _cursor.getString(_columnIndexOfChannelKey);
                _item.setChannelKey(_tmpChannelKey);
                final int _tmpChannelNumber;
                _tmpChannelNumber = _cursor.getInt(_columnIndexOfChannelNumber);
                _item.setChannelNumber(_tmpChannelNumber);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertUserChannelItems(List<DbUserChannelItem> channels) {
        // The whole batch is inserted in one transaction. If any row throws, endTransaction runs
        // without setTransactionSuccessful and every row of the batch is rolled back.
        this.database.beginTransaction();
        try {
            insertionAdapter.insert(channels);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAllUserChannelItems() {
        // The shared statement is acquired before the transaction and released after
        // endTransaction, so other callers can reuse it once this delete has finished.
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            deleteStatement.release(_stmt);
        }
    }

    @Override
    public LiveData<List<DbUserChannelItem>> getAllUserChannelItemsLiveData() {
        final String _sql = "SELECT * FROM user_channel_items";
        // This query is not released here: ownership passes to UserChannelLiveData, which releases
        // it when it is finalized.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new UserChannelLiveData(this, _statement).getLiveData();
    }
}
