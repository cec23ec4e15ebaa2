/*
 * Forwards Room change notifications for the watched tables to a ProgramsLiveData, which then
 * reruns its query; which tables changed is ignored.
 */
package cz.o2.o2tw.core.database.dao;

import android.arch.persistence.room.InvalidationTracker;
import android.support.annotation.NonNull;

import java.util.Set;

class ProgramsInvalidationObserver extends InvalidationTracker.Observer {
  final ProgramsLiveData liveData;

  ProgramsInvalidationObserver(ProgramsLiveData liveData, String table, String... argv) {
    super(table, argv);
    this.liveData = liveData;
  }

  @Override
  public void onInvalidated(@NonNull Set<String> tables) {
    liveData.invalidate();
  }
}
