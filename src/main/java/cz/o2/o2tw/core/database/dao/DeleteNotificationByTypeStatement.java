/*
 * Supplies the SQL for a reusable compiled statement that deletes every notification_item row
 * whose type_name matches the bound value under SQL LIKE pattern rules.
 */
package cz.o2.o2tw.core.database.dao;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

class DeleteNotificationByTypeStatement extends SharedSQLiteStatement {
  final NotificationDaoImpl dao;

  DeleteNotificationByTypeStatement(NotificationDaoImpl dao, RoomDatabase db) {
    super(db);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM notification_item WHERE type_name LIKE ?";
  }
}
