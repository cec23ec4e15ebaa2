/*
 * Declares database access for saved searches: reading the newest entries by timestamp, and
 * storing an entry that replaces any row it conflicts with.
 */
package cz.o2.o2tw.core.database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import cz.o2.o2tw.core.models.LastSearchItem;

import java.util.List;

@Dao
public interface LastSearchItemDao {
    /**
     * Returns at most three rows, newest first; rows with equal timestamps come back in no defined
     * order.
     */
    @Query("SELECT * FROM last_search_item ORDER BY timestamp DESC LIMIT 3")
    List<LastSearchItem> getRecentSearches();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LastSearchItem lastSearchItem);

    @Query("SELECT * FROM last_search_item ORDER BY timestamp DESC LIMIT 1;")
    LastSearchItem getLatestSearch();
}
