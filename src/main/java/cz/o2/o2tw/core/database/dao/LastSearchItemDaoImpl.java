/*
 * Implements the saved-search queries directly on the Room database. Each read takes a pooled
 * query, walks the cursor into LastSearchItem objects, and closes the cursor and returns the query
 * to the pool in a finally block. The insert runs the insertion adapter inside a transaction. The
 * adapter is built once in the constructor and reused for every insert.
 */
package cz.o2.o2tw.core.database.dao;

import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import cz.o2.o2tw.core.models.LastSearchItem;

import java.util.ArrayList;
import java.util.List;

public class LastSearchItemDaoImpl implements LastSearchItemDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfLastSearchItem;

  public LastSearchItemDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLastSearchItem = new LastSearchItemInsertionAdapter(this, __db);
  }

  @Override
  public List<LastSearchItem> getRecentSearches() {
    final String _sql = "SELECT * FROM last_search_item ORDER BY timestamp DESC LIMIT 3";
    // Takes a pooled query with zero bind arguments; the release in finally hands it back to the
    // pool even if reading throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once before the loop; getColumnIndexOrThrow throws if the
      // result lacks a title or timestamp column.
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      // The list is presized to the row count, which the LIMIT caps at three; an empty table
      // yields an empty list.
      final List<LastSearchItem> _result = new ArrayList<LastSearchItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LastSearchItem _item;
        _item = new LastSearchItem();
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmp);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmp_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(LastSearchItem lastSearchItem) {
    // If the insert throws before setTransactionSuccessful, endTransaction rolls the write back
    // instead of committing it.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLastSearchItem.insert(lastSearchItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LastSearchItem getLatestSearch() {
    final String _sql = "SELECT * FROM last_search_item ORDER BY timestamp DESC LIMIT 1;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final LastSearchItem _result;
      // moveToFirst fails on an empty table, so the caller gets null rather than an empty item.
      if(_cursor.moveToFirst()) {
        _result = new LastSearchItem();
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmp);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.setTimestamp(_tmp_1);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
