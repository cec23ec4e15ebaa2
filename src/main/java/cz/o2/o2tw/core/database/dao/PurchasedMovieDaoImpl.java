/*
 * Implements PurchasedMovieDao over a RoomDatabase. Inserts go through
 * PurchasedMovieInsertionAdapter and the full-table delete through the shared
 * PurchasedMovieDeleteStatement, while the lookup runs its own pooled query and maps the row onto
 * a DbPurchasedMovie. Both writes run inside a transaction that commits only when the call
 * completes without throwing.
 */
package cz.o2.o2tw.core.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import cz.o2.o2tw.core.models.database.DbPurchasedMovie;

import java.util.List;

public class PurchasedMovieDaoImpl implements PurchasedMovieDao {
  private final RoomDatabase __db;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPurchasedMovies;
  private final EntityInsertionAdapter __insertionAdapterOfDbPurchasedMovie;

  /**
   * Both helpers are created once, each given this DAO and the database, and reused on every call.
   */
  public PurchasedMovieDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbPurchasedMovie = new PurchasedMovieInsertionAdapter(this, __db);
    this.__preparedStmtOfDeleteAllPurchasedMovies = new PurchasedMovieDeleteStatement(this, __db);
  }

  /**
   * The whole list is written in one transaction, so a failure part way leaves none of it stored.
   */
  @Override
  public void insertPurchasedMovies(List<DbPurchasedMovie> purchasedMovies) {
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfDbPurchasedMovie.insert(purchasedMovies);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void deleteAllPurchasedMovies() {
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement goes back even when the delete throws.
    SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllPurchasedMovies.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteAllPurchasedMovies.release(_stmt);
    }
  }

  /**
   * Returns the first matching row as a DbPurchasedMovie, or null when there is none; all three
   * columns are nullable and are mapped to boxed values.
   */
  @Override
  public DbPurchasedMovie getPurchasedMovie(int entityId) {
    DbPurchasedMovie _result;
    Float _tmpPlayTime;
    Integer _tmpEntityId = null;
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM purchased_movies WHERE entity_id = ?", 1);
    _statement.bindLong(1, entityId);
    Cursor _cursor = this.__db.query(_statement);
    try {
      int _cursorIndexOfEntityId = _cursor.getColumnIndexOrThrow("entity_id");
      int _cursorIndexOfWatchPosition = _cursor.getColumnIndexOrThrow("watch_position");
      int _cursorIndexOfPlayTime = _cursor.getColumnIndexOrThrow("play_time");
      if (_cursor.moveToFirst()) {
        _result = new DbPurchasedMovie();
        // isNull is checked before each read because getInt and getFloat cannot represent NULL; a
        // NULL column becomes a null field rather than 0.
        if (_cursor.isNull(_cursorIndexOfEntityId)) {
          _result.setEntityId(null);
        } else {
          _tmpEntityId = Integer.valueOf(_cursor.getInt(_cursorIndexOfEntityId));
          _result.setEntityId(_tmpEntityId);
        }
        if (_cursor.isNull(_cursorIndexOfWatchPosition)) {
          _result.setWatchPosition(null);
        } else {
          _result.setWatchPosition(Float.valueOf(_cursor.getFloat(_cursorIndexOfWatchPosition)));
        }
        if (_cursor.isNull(_cursorIndexOfPlayTime)) {
          _tmpPlayTime = null;
        } else {
          _tmpPlayTime = Float.valueOf(_cursor.getFloat(_cursorIndexOfPlayTime));
        }
        _result.setPlayTime(_tmpPlayTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to Room's pool on every path, including a
      // mapping error.
      _cursor.close();
      _statement.release();
    }
  }
}
