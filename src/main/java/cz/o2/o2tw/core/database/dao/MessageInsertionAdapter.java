/*
 * Maps a MessageItem onto the four placeholders of an INSERT OR REPLACE into message_item, so a
 * row that conflicts on a unique key is overwritten.
 */
package cz.o2.o2tw.core.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import cz.o2.o2tw.core.models.MessageItem;

class MessageInsertionAdapter extends EntityInsertionAdapter<MessageItem> {
  final MessageDaoImpl dao;

  MessageInsertionAdapter(MessageDaoImpl dao, RoomDatabase db) {
    super(db);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `message_item`(`id`,`title`,`content`,`created_at`) VALUES (?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, MessageItem value) {
    // Positions follow createQuery's column list: id 1, title 2, content 3, created_at 4. A null
    // title or content is bound as SQL NULL.
    stmt.bindLong(1, value.getId());
    if (value.getTitle() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getTitle());
    }
    if (value.getContent() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getContent());
    }
    stmt.bindLong(4, value.getCreatedAt());
  }
}
