/*
 * Passes Room's table-change notifications for the watched tables on to a ChannelLiveData, which
 * then recomputes its channel list.
 */
package cz.o2.o2tw.core.database.dao;

import android.arch.persistence.room.InvalidationTracker;
import android.support.annotation.NonNull;

import java.util.Set;

class ChannelInvalidationObserver extends InvalidationTracker.Observer {
    final ChannelLiveData liveData;

    ChannelInvalidationObserver(ChannelLiveData liveData, String tableName, String... tables) {
        super(tableName, tables);
        this.liveData = liveData;
    }

    @Override
    public void onInvalidated(@NonNull Set<String> tables) {
        // The set of changed table names is ignored, so any change triggers a full re-query.
        liveData.invalidate();
    }
}
