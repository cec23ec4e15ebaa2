/*
 * Binds the fields of a DbPurchasedMovie into an INSERT OR REPLACE on purchased_movies, so a row
 * that conflicts with an existing one replaces it instead of failing.
 */
package cz.o2.o2tw.core.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import cz.o2.o2tw.core.models.database.DbPurchasedMovie;

class PurchasedMovieInsertionAdapter extends EntityInsertionAdapter<DbPurchasedMovie> {
  final PurchasedMovieDaoImpl purchasedMovieDao;

  PurchasedMovieInsertionAdapter(PurchasedMovieDaoImpl purchasedMovieDao, RoomDatabase __db) {
    super(__db);
    this.purchasedMovieDao = purchasedMovieDao;
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `purchased_movies`(`entity_id`,`watch_position`,`play_time`) VALUES (?,?,?)";
  }

  /**
   * Fills positions 1 to 3 in the column order of the query text. Each null field is bound as
   * NULL, and the float values widen to double because the statement has no float binder.
   */
  @Override
  public void bind(SupportSQLiteStatement stmt, DbPurchasedMovie value) {
    if (value.getEntityId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, value.getEntityId().intValue());
    }
    if (value.getWatchPosition() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindDouble(2, value.getWatchPosition().floatValue());
    }
    if (value.getPlayTime() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindDouble(3, value.getPlayTime().floatValue());
    }
  }
}
