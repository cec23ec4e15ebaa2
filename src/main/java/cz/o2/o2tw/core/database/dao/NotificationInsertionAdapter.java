/*
 * Binds a NotificationItem to the seven placeholders of an INSERT OR REPLACE into
 * notification_item. The base adapter compiles that statement once and reuses it for each insert.
 */
package cz.o2.o2tw.core.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import cz.o2.o2tw.core.models.NotificationItem;

class NotificationInsertionAdapter extends EntityInsertionAdapter<NotificationItem> {
  final NotificationDaoImpl dao;

  NotificationInsertionAdapter(NotificationDaoImpl dao, RoomDatabase db) {
    super(db);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `notification_item`(`id`,`title`,`start_timestamp`,`notification_time`,`created_at`,`channel_name`,`type_name`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, NotificationItem value) {
    // Positions follow createQuery's column list: id 1, title 2, start_timestamp 3,
    // notification_time 4, created_at 5, channel_name 6, type_name 7.
    stmt.bindLong(1, value.getId());
    // String fields may be null and are then bound as SQL NULL; the long fields are always bound
    // as numbers.
    if (value.getTitle() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getTitle());
    }
    stmt.bindLong(3, value.getStartTimestamp());
    stmt.bindLong(4, value.getNotificationTime());
    stmt.bindLong(5, value.getCreatedAt());
    if (value.getChannelName() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getChannelName());
    }
    if (value.getTypeName() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getTypeName());
    }
  }
}
