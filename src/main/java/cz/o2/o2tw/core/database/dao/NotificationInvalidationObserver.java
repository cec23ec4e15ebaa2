/*
 * Receives change notices for the tables named at construction and marks the owning
 * NotificationLiveQuery invalid, so its LiveData recomputes the list while observed. It ignores
 * which of the tables changed.
 */
package cz.o2.o2tw.core.database.dao;

import android.arch.persistence.room.InvalidationTracker;
import android.support.annotation.NonNull;

import java.util.Set;

class NotificationInvalidationObserver extends InvalidationTracker.Observer {
  final NotificationLiveQuery liveQuery;

  NotificationInvalidationObserver(NotificationLiveQuery liveQuery, String tableName, String... additionalTableNames) {
    super(tableName, additionalTableNames);
    this.liveQuery = liveQuery;
  }

  @Override
  public void onInvalidated(@NonNull Set<String> tables) {
    liveQuery.invalidate();
  }
}
