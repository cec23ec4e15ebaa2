/*
 * Supplies the SQL for a reusable compiled statement that removes the notification_item row whose
 * id equals the single bound argument.
 */
package cz.o2.o2tw.core.database.dao;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

class DeleteNotificationStatement extends SharedSQLiteStatement {
  final NotificationDaoImpl dao;

  DeleteNotificationStatement(NotificationDaoImpl dao, RoomDatabase db) {
    super(db);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM notification_item WHERE id = ?";
  }
}
