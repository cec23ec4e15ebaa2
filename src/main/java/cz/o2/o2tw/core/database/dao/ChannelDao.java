/*
 * Declares the Room queries over the channels table: full reads, either as a plain list or as
 * LiveData that refreshes when the table changes, lookups by channel key, and a bulk insert that
 * replaces conflicting rows.
 */
package cz.o2.o2tw.core.database.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import cz.o2.o2tw.core.models.unity.Channel;

import java.util.List;

@Dao
public interface ChannelDao {
    @Query("SELECT * FROM channels")
    List<Channel> getAll();

    @Query("SELECT * FROM channels")
    LiveData<List<Channel>> getAllLiveData();

    /**
     * LIKE matches ASCII letters without regard to case in SQLite, and any % or _ inside the key
     * acts as a wildcard.
     */
    @Query("SELECT * FROM channels WHERE channelKey LIKE :channelKey")
    Channel findChannel(String channelKey);

    @Query("SELECT * FROM channels WHERE channelKey IN (:channelKeys)")
    List<Channel> getByKeys(List<String> channelKeys);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Channel> channelKeys);

    @Query("SELECT * FROM channels WHERE channelKey LIKE :channelKey")
    Channel findChannelByKey(String channelKey);
}
