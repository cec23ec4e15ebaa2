/*
 * Room DAO for user_channel_items: reads every row either once or as LiveData, replaces
 * conflicting rows on bulk insert, and deletes the whole table.
 */
package cz.o2.o2tw.core.database.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import cz.o2.o2tw.core.models.database.DbUserChannelItem;

import java.util.List;

@Dao
public interface UserChannelItemDao {

    @Query("SELECT * FROM user_channel_items")
    List<DbUserChannelItem> getAllUserChannelItems();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUserChannelItems(List<DbUserChannelItem> userChannelItems);

    @Query("DELETE FROM user_channel_items")
    void deleteAllUserChannelItems();

    /**
     * Runs the same unfiltered query as getAllUserChannelItems, but returns LiveData that Room
     * re-queries when the table changes.
     */
    @Query("SELECT * FROM user_channel_items")
    LiveData<List<DbUserChannelItem>> getAllUserChannelItemsLiveData();
}
