/*
 * Supplies the SQL for a reusable compiled statement that deletes one message_item row, matched by
 * the id bound to its single placeholder.
 */
package cz.o2.o2tw.core.database.dao;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

class DeleteMessageStatement extends SharedSQLiteStatement {
  final MessageDaoImpl dao;

  DeleteMessageStatement(MessageDaoImpl dao, RoomDatabase db) {
    super(db);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM message_item WHERE id = ?";
  }
}
