/*
 * Implements MessageDao by binding the row cap into a pooled query and handing it to a
 * MessageLiveQuery. From then on the live query owns that query and runs it whenever observers
 * need data. The constructor also builds an insertion adapter and a delete statement on the same
 * database.
 */
package cz.o2.o2tw.core.database.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;

import cz.o2.o2tw.core.models.MessageItem;

import java.util.List;

public class MessageDaoImpl implements MessageDao {
  /**
   * Package-visible so the live query can run its statement and reach the invalidation tracker.
   */
  final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfMessageItem;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public MessageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageItem = new MessageInsertionAdapter(this, __db);
    this.__preparedStmtOfDelete = new DeleteMessageStatement(this, __db);
  }

  @Override
  public LiveData<List<MessageItem>> loadSortedList(int limit) {
    final String _sql = "SELECT * FROM message_item ORDER BY created_at DESC LIMIT ? ";
    // The statement is not released here, because the live query reuses it on every recompute.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    return new MessageLiveQuery(this, _statement).getLiveData();
  }
}
