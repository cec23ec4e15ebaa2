/*
 * Writes a batch into UpdateEpgService's EPG stores in a fixed order: programs from the id set,
 * then channels from the item list, then update infos from the removed id set.
 */
package cz.o2.o2tw.core.services;

import java.util.List;
import java.util.Set;

final class EpgPersistTask implements Runnable {
    final UpdateEpgService service;
    final Set ids;
    final List items;
    final Set removedIds;

    EpgPersistTask(UpdateEpgService service, Set ids, List items, Set removedIds) {
        this.service = service;
        this.ids = ids;
        this.items = items;
        this.removedIds = removedIds;
    }

    @Override
    public final void run() {
        // Each collection is copied to a new list with Kotlin's toList when run executes, before
        // it reaches the store.
        UpdateEpgService.getProgramsRepository(this.service).insertPrograms(kotlin.collections.CollectionsKt.toList(this.ids));
        UpdateEpgService.getChannelsRepository(this.service).saveChannels(kotlin.collections.CollectionsKt.toList((Iterable) this.items));
        UpdateEpgService.getChannelUpdateInfoRepository(this.service).saveUpdateInfos(kotlin.collections.CollectionsKt.toList(this.removedIds));
    }
}
