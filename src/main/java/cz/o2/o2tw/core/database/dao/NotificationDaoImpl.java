/*
 * Implements NotificationDao on the Room database. Plain reads bind a pooled query, run it, map
 * the rows into NotificationItem objects and release everything in finally. observeByType instead
 * hands its query to a NotificationLiveQuery, which keeps it. Writes reuse compiled statements
 * built once in the constructor and run inside transactions, so a failure rolls back. The
 * type-based methods share LIKE matching, and a null type binds SQL NULL, which matches no row.
 */
package cz.o2.o2tw.core.database.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import cz.o2.o2tw.core.models.NotificationItem;

import java.util.ArrayList;
import java.util.List;

public class NotificationDaoImpl implements NotificationDao {
  /**
   * Package-visible so NotificationLiveQuery can query this database and register with its
   * invalidation tracker.
   */
  final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfNotificationItem;

  /**
   * Deletes by id; the _1 statement below deletes by type with LIKE.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDelete_1;

  public NotificationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationItem = new NotificationInsertionAdapter(this, __db);
    this.__preparedStmtOfDelete = new DeleteNotificationStatement(this, __db);
    this.__preparedStmtOfDelete_1 = new DeleteNotificationByTypeStatement(this, __db);
  }

  @Override
  public LiveData<List<NotificationItem>> observeByType(String notificationTypeName) {
    final String _sql = "SELECT * FROM notification_item WHERE type_name LIKE ? ORDER BY start_timestamp DESC";
    // Acquires a pooled query with one argument slot; ownership passes to the live query, which
    // releases it in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // type_name LIKE NULL is never true, so a null type gives a LiveData that only ever emits
    // empty lists.
    if(notificationTypeName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, notificationTypeName);
    }
    return new NotificationLiveQuery(this, _statement).getLiveData();
  }

  @Override
  public void deleteById(long id) {
    // acquire hands out the shared compiled statement, or a new one if that statement is already
    // in use, and must be paired with release in finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      // Deleting an id that does not exist changes zero rows and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The transaction commits only if setTransactionSuccessful ran; otherwise the delete is
      // rolled back.
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void insert(NotificationItem notification) {
    // The adapter binds the item and runs INSERT OR REPLACE; an exception leaves the transaction
    // unmarked, so endTransaction rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationItem.insert(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public NotificationItem getById(long id) {
    final String _sql = "SELECT * FROM notification_item WHERE id == ? LIMIT 1";
    // The id is a primitive bound with bindLong, so no null case is needed here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // All column indexes are resolved before any row is read; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfStartTimestamp = _cursor.getColumnIndexOrThrow("start_timestamp");
      final int _cursorIndexOfNotificationTime = _cursor.getColumnIndexOrThrow("notification_time");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfChannelName = _cursor.getColumnIndexOrThrow("channel_name");
      final int _cursorIndexOfTypeName = _cursor.getColumnIndexOrThrow("type_name");
      final NotificationItem _result;
      // Only the first row is read, and LIMIT 1 allows at most one; an empty cursor yields null.
      if(_cursor.moveToFirst()) {
        _result = new NotificationItem();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final long _tmpStartTimestamp;
        _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
        _result.setStartTimestamp(_tmpStartTimestamp);
        final long _tmpNotificationTime;
        _tmpNotificationTime = _cursor.getLong(_cursorIndexOfNotificationTime);
        _result.setNotificationTime(_tmpNotificationTime);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _result.setCreatedAt(_tmpCreatedAt);
        final String _tmpChannelName;
        _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
        _result.setChannelName(_tmpChannelName);
        final String _tmpTypeName;
        _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
        _result.setTypeName(_tmpTypeName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Both the cursor and the pooled query are released here, unlike the live variant, which
      // keeps its query.
      _statement.release();
    }
  }

  @Override
  public void deleteByType(String notificationTypeName) {
    // Uses the separate by-type statement, so it does not contend with deleteById for the same
    // shared compiled statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_1.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null type deletes nothing, because LIKE NULL matches no row. A value such as 'A%'
      // deletes every row whose type name starts with A.
      if(notificationTypeName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, notificationTypeName);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete_1.release(_stmt);
    }
  }

  @Override
  public List<NotificationItem> getListByType(String notificationTypeName) {
    // Same SQL and binding as observeByType, but it runs once, synchronously on the calling
    // thread, and returns a plain list.
    final String _sql = "SELECT * FROM notification_item WHERE type_name LIKE ? ORDER BY start_timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if(notificationTypeName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, notificationTypeName);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfStartTimestamp = _cursor.getColumnIndexOrThrow("start_timestamp");
      final int _cursorIndexOfNotificationTime = _cursor.getColumnIndexOrThrow("notification_time");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfChannelName = _cursor.getColumnIndexOrThrow("channel_name");
      final int _cursorIndexOfTypeName = _cursor.getColumnIndexOrThrow("type_name");
      // Presized to the row count; no match gives an empty list, never null.
      final List<NotificationItem> _result = new ArrayList<NotificationItem>(_cursor.getCount());
      // The cursor starts before the first row, so the loop visits every row in start_timestamp
      // descending order.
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
      _cursor.close();
      _statement.release();
    }
  }
}
