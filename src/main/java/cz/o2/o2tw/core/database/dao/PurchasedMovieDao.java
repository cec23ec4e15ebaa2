/*
 * Room DAO for the purchased_movies table: one lookup by entity_id, a bulk insert that replaces
 * conflicting rows, and a delete of every row.
 */
package cz.o2.o2tw.core.database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import cz.o2.o2tw.core.models.database.DbPurchasedMovie;

import java.util.List;

@Dao
public interface PurchasedMovieDao {

    @Query("SELECT * FROM purchased_movies WHERE entity_id = :entityId")
    DbPurchasedMovie getPurchasedMovie(int entityId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPurchasedMovies(List<DbPurchasedMovie> purchasedMovies);

    @Query("DELETE FROM purchased_movies")
    void deleteAllPurchasedMovies();
}
