/*
 * Declares access to notification_item: live and one-shot lookups by type name with the newest
 * start first, deletion by type or by id, a replacing insert, and a single-row fetch by id.
 */
package cz.o2.o2tw.core.database.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import cz.o2.o2tw.core.models.NotificationItem;

import java.util.List;

@Dao
public interface NotificationDao {

    /**
     * The type name is a LIKE pattern, so % and _ act as wildcards and ASCII letters match
     * regardless of case.
     */
    @Query("SELECT * FROM notification_item WHERE type_name LIKE :notificationTypeName ORDER BY start_timestamp DESC")
    LiveData<List<NotificationItem>> observeByType(String notificationTypeName);

    @Query("SELECT * FROM notification_item WHERE type_name LIKE :notificationTypeName ORDER BY start_timestamp DESC")
    List<NotificationItem> getListByType(String notificationTypeName);
    
    @Query("DELETE FROM notification_item WHERE type_name LIKE :notificationTypeName")
    void deleteByType(String notificationTypeName);
    
    @Query("DELETE FROM notification_item WHERE id = :id")
    void deleteById(long id);
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(NotificationItem notification);
    
    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM notification_item WHERE id == :id LIMIT 1")
    NotificationItem getById(long id);
}
