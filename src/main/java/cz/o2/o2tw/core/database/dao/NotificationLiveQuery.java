/*
 * Computes the notification list behind observeByType's LiveData. Each compute runs the bound LIKE
 * query and maps every row to a NotificationItem, newest start first. The first compute registers
 * a NotificationInvalidationObserver for notification_item, so any later insert or delete there
 * invalidates this object and leads to another compute. The bound query is reused for every run
 * and returned to the pool only in finalize.
 */
package cz.o2.o2tw.core.database.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import cz.o2.o2tw.core.models.NotificationItem;

import java.util.ArrayList;
import java.util.List;

class NotificationLiveQuery extends ComputableLiveData<List<NotificationItem>> {
  /**
   * Strong reference to the observer; the tracker holds it only weakly, so dropping this field
   * would let the observer be collected and stop invalidations.
   */
  private InvalidationTracker.Observer observer;

  final NotificationDaoImpl dao;

  /**
   * Pooled query already bound with the type pattern and owned by this object.
   */
  final RoomSQLiteQuery statement;

  NotificationLiveQuery(NotificationDaoImpl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
protected List<NotificationItem> compute() {
    // Registering on the first compute rather than in the constructor means a LiveData that is
    // never observed never registers.
    if(observer == null) {
      observer = new NotificationInvalidationObserver(this, "notification_item");
      dao.__db.getInvalidationTracker().addWeakObserver(observer);
    }
    // Each run re-executes the same bound statement, so the type pattern cannot change after
    // construction.
    final Cursor _cursor = dao.__db.query(statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfStartTimestamp = _cursor.getColumnIndexOrThrow("start_timestamp");
      final int _cursorIndexOfNotificationTime = _cursor.getColumnIndexOrThrow("notification_time");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfChannelName = _cursor.getColumnIndexOrThrow("channel_name");
      final int _cursorIndexOfTypeName = _cursor.getColumnIndexOrThrow("type_name");
      final List<NotificationItem> _result = new ArrayList<NotificationItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NotificationItem _item;
        _item = new NotificationItem();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final long _tmpStartTimestamp;
        _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
        _item.setStartTimestamp(_tmpStartTimestamp);
        final long _tmpNotificationTime;
        _tmpNotificationTime = _cursor.getLong(_cursorIndexOfNotificationTime);
        _item.setNotificationTime(_tmpNotificationTime);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmpCreatedAt);
        final String _tmpChannelName;
        _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
        _item.setChannelName(_tmpChannelName);
        final String _tmpTypeName;
        _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
        _item.setTypeName(_tmpTypeName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Only the cursor is closed; the query must stay usable for later recomputes.
      _cursor.close();
    }
  }

  @Override
protected void finalize() {
    // Hands the query back to the pool once this object is collected.
    statement.release();
  }
}
