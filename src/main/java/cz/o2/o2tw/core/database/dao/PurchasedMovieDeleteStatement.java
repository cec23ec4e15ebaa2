/*
 * Supplies the reusable statement that deletes every row of purchased_movies;
 * PurchasedMovieDaoImpl acquires and releases it around each deleteAllPurchasedMovies call.
 */
package cz.o2.o2tw.core.database.dao;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

class PurchasedMovieDeleteStatement extends SharedSQLiteStatement {
  final PurchasedMovieDaoImpl purchasedMovieDao;

  PurchasedMovieDeleteStatement(PurchasedMovieDaoImpl purchasedMovieDao, RoomDatabase __db) {
    super(__db);
    this.purchasedMovieDao = purchasedMovieDao;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM purchased_movies";
  }
}
