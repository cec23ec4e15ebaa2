/*
 * Declares a live, newest-first query over message_item with a caller-chosen row cap. It also has
 * a static helper that supplies a default cap when a bitmask marks the argument as omitted.
 */
package cz.o2.o2tw.core.database.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import cz.o2.o2tw.core.models.MessageItem;

import java.util.List;

@Dao
public interface MessageDao {

    /**
     * SQLite treats a cap of 0 as an empty result and a negative cap as no limit.
     */
    @Query("SELECT * FROM message_item ORDER BY created_at DESC LIMIT :limit ")
    LiveData<List<MessageItem>> loadSortedList(int limit);


    /**
     * Example: with limit 5 and randomKey 3 the low bit is set, so the cap becomes 100; with
     * randomKey 2 the bit is clear and 5 is used.
     */
    final class MessageDaoDefaults{
        @Query("SELECT * FROM message_item ORDER BY created_at DESC LIMIT :limit ")
        public static LiveData loadSortedList(MessageDao dao, int limit, int randomKey, Object markerObject){
            // A non-null marker is rejected with UnsupportedOperationException before any query is
            // built.
            if (markerObject != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadSortedList");
            }
            // bit 0 of the mask means the caller left out the limit, so the default of 100 applies
            return dao.loadSortedList((randomKey & 1) != 0 ? 100 : limit);
        }
    }
}
