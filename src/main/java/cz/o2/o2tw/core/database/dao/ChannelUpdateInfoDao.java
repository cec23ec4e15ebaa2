/*
 * Declares, through Room annotations, the queries for the channel_update_info_items table: read
 * all rows, drop rows whose date is outside a range, and insert or replace a batch of rows.
 */
package cz.o2.o2tw.core.database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import cz.o2.o2tw.core.models.database.DbChannelUpdateInfo;

import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface ChannelUpdateInfoDao {
    @Query("SELECT * FROM channel_update_info_items")
    List<DbChannelUpdateInfo> getAllChannelUpdateInfo();

    /**
     * Deletes rows with date below start or above end and keeps those with start <= date <= end;
     * with start 10 and end 20, dates 5 and 25 go and 10, 15 and 20 stay.
     */
    @Query("DELETE FROM channel_update_info_items WHERE date < :start OR " +
            "      date > :end")
    void deleteChannelUpdateInfoBetween(long start, long end);

    @Insert(onConflict = REPLACE)
    void insertChannelUpdateInfo(List<DbChannelUpdateInfo> dbChannelUpdateInfo);
}
