/*
 * Produces the message list behind a LiveData: each compute opens a cursor on the bound query and
 * turns every row into a MessageItem. The first compute registers a change observer for
 * message_item, so later table changes invalidate this object and cause another compute. The query
 * is held for the object's whole life and goes back to its pool only in finalize.
 */
package cz.o2.o2tw.core.database.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import cz.o2.o2tw.core.models.MessageItem;

import java.util.ArrayList;
import java.util.List;

class MessageLiveQuery extends ComputableLiveData<List<MessageItem>> {
  /**
   * Kept in a field because the tracker holds observers only weakly; without this reference the
   * observer could be collected.
   */
  private InvalidationTracker.Observer observer;

  final MessageDaoImpl dao;

  final RoomSQLiteQuery statement;

  MessageLiveQuery(MessageDaoImpl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
protected List<MessageItem> compute() {
    // Registration happens once, on the first compute, so a LiveData that is never observed never
    // registers with the tracker.
    if(observer == null) {
      observer = new MessageInvalidationObserver(this, "message_item");
      dao.__db.getInvalidationTracker().addWeakObserver(observer);
    }
    final Cursor _cursor = dao.__db.query(statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final List<MessageItem> _result = new ArrayList<MessageItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageItem _item;
        _item = new MessageItem();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmpCreatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Only the cursor is closed; the query stays bound for the next recompute.
      _cursor.close();
    }
  }

  @Override
protected void finalize() {
    // Returns the query to the pool once this object is garbage collected.
    statement.release();
  }
}
