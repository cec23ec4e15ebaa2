/*
 * Passes Room's change notifications for the watched tables on to a UserChannelLiveData, whose
 * invalidate makes it recompute the item list.
 */
package cz.o2.o2tw.core.database.dao;

import android.arch.persistence.room.InvalidationTracker;
import android.support.annotation.NonNull;

import java.util.Set;

class UserChannelInvalidationObserver extends InvalidationTracker.Observer {
    final UserChannelLiveData liveData;

    UserChannelInvalidationObserver(UserChannelLiveData liveData, String tableName, String... tables) {
        super(tableName, tables);
        this.liveData = liveData;
    }

    @Override
    public void onInvalidated(@NonNull Set<String> tables) {
        // Which tables changed is ignored, so any change reloads every row.
        liveData.invalidate();
    }
}
