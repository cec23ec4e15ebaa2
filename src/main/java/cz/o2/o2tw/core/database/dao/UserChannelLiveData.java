/*
 * Serves the user_channel_items rows as LiveData. Each compute reads every row into
 * DbUserChannelItem objects, and the first compute registers a weakly held invalidation observer
 * so that table changes trigger a reload.
 */
package cz.o2.o2tw.core.database.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import cz.o2.o2tw.core.models.database.DbUserChannelItem;

import java.util.ArrayList;
import java.util.List;

class UserChannelLiveData extends ComputableLiveData<List<DbUserChannelItem>> {
    /**
     * The observer is held here because the tracker keeps only a weak reference to it; without
     * this field, updates could stop once it is collected.
     */
    private InvalidationTracker.Observer observer;

    final RoomSQLiteQuery query;
    final UserChannelDaoImpl dao;

    UserChannelLiveData(UserChannelDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    protected List<DbUserChannelItem> compute() {
        if (observer == null) {
            observer = new UserChannelInvalidationObserver(this,"user_channel_items");
            dao.database.getInvalidationTracker().addWeakObserver(observer);
        }
        // The cursor is closed after each compute, but the query is kept for reuse and released
        // only in finalize.
        final Cursor cursor = dao.database.query(query);
        try {
            final int column_group_name = cursor.getColumnIndexOrThrow("group_name");
            final int column_channelKey = cursor.getColumnIndexOrThrow("channelKey");
            final int column_channelNumber = cursor.getColumnIndexOrThrow("channelNumber");
            final List<DbUserChannelItem> result = new ArrayList<DbUserChannelItem>(cursor.getCount());
            while (cursor.moveToNext()) {
                final DbUserChannelItem temp = new DbUserChannelItem();
                // NULL text columns come back as null strings, so group name and channel key may
                // be null on the resulting item.
                temp.setGroupName(cursor.getString(column_group_name));
                temp.setChannelKey(cursor.getString(column_channelKey));
                temp.setChannelNumber(cursor.getInt(column_channelNumber));
                result.add(temp);
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    @Override
    protected void finalize() {
        query.release();
    }
}
