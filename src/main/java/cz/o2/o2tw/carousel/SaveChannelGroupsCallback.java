/*
 * Completes a channel-group save: on a failed request it reports false at once, and on success it
 * turns the group map into flat DbUserChannelItem rows and hands them to SaveGroupsTransaction for
 * the database write and the final report.
 */
package cz.o2.o2tw.carousel;

import cz.o2.o2tw.core.models.database.DbUserChannelItem;
import cz.o2.o2tw.core.rest.request.ApiCallback;
import cz.o2.o2tw.core.rest.common.exceptions.ApiException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SaveChannelGroupsCallback extends ApiCallback<Void> {
    final kotlin.jvm.functions.Function1 callback;
    final ChannelGroupsRepository owner;
    final Map userChannelGroupMap;

    SaveChannelGroupsCallback(ChannelGroupsRepository owner, Map map, kotlin.jvm.functions.Function1 callback) {
        this.owner = owner;
        this.userChannelGroupMap = map;
        this.callback = callback;
    }

    @Override
    public void onError(ApiException apiException) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(apiException, "apiException");
        this.callback.invoke(Boolean.valueOf(false));
    }

    @Override
    public void onSuccess(Void voidR) {
        // Groups keep the map's iteration order because LinkedHashMap is used, so rows come out
        // group by group.
        Map groupItems = new LinkedHashMap<>(kotlin.collections.MapsKt.mapCapacity(this.userChannelGroupMap.size()));
        for (Map.Entry entry : (Set<Map.Entry>) this.userChannelGroupMap.entrySet()) {
            Object key = entry.getKey();
            String groupKey = (String) entry.getKey();
            Map map = (Map) entry.getValue();
            Collection channelItems = new ArrayList<>(map.size());
            for (Map.Entry channelEntry : (Set<Map.Entry>) map.entrySet()) {
                // Example: {"g1": {"c1": 0, "c2": 1}} gives rows (g1, c1, 0) and (g1, c2, 1); a
                // value that is not a Number fails the cast.
                channelItems.add(new DbUserChannelItem(groupKey, (String) channelEntry.getKey(), ((Number) channelEntry.getValue()).intValue()));
            }
            groupItems.put(key, channelItems);
        }
        ArrayList allItems = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) groupItems.entrySet()) {
            kotlin.collections.CollectionsKt.addAll((Collection) allItems, (Iterable) (List) entry.getValue());
        }
        // An empty map still goes through the transaction, just with no rows.
        org.jetbrains.anko.AsyncKt.doAsync(this, null, new SaveGroupsTransaction(this, allItems));
    }
}
