/*
 * Binds a LastSearchItem's title and timestamp into an INSERT OR REPLACE statement, which the base
 * adapter compiles once and reuses for each insert.
 */
package cz.o2.o2tw.core.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import cz.o2.o2tw.core.models.LastSearchItem;

class LastSearchItemInsertionAdapter extends EntityInsertionAdapter<LastSearchItem> {
  final LastSearchItemDaoImpl dao;

  LastSearchItemInsertionAdapter(LastSearchItemDaoImpl dao, RoomDatabase db) {
    super(db);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `last_search_item`(`title`,`timestamp`) VALUES (?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, LastSearchItem value) {
    // Bind positions are 1-based and follow the column order in createQuery; a null title is bound
    // explicitly as SQL NULL.
    if (value.getTitle() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getTitle());
    }
    stmt.bindLong(2, value.getTimestamp());
  }
}
