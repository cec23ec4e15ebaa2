/*
 * Fetches the user's channel number lists from the server and mirrors them into the local user
 * channel store. On success the response's map of list name to channel key to number is flattened
 * into DbUserChannelItem rows, which UserChannelReplaceTask writes in one database transaction,
 * and the service broadcasts success on its update action. On failure an error is broadcast on the
 * same action and the stored channels stay as they were.
 */
package cz.o2.o2tw.core.services;

import cz.o2.o2tw.core.models.database.DbUserChannelItem;
import cz.o2.o2tw.core.rest.nangu.requests.GetUserChannelNumbersListsRequest;
import cz.o2.o2tw.core.rest.nangu.responses.UserChannelNumbersListsResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import retrofit2.Response;

final class UserChannelSyncTask extends Lambda implements Function0 {
    final UserChannelService service;

    UserChannelSyncTask(UserChannelService service) {
        super(0);
        this.service = service;
    }

    @Override
    public Object invoke() {
        this.syncUserChannels();
        return Unit.INSTANCE;
    }

    public final void syncUserChannels() {
        Response<UserChannelNumbersListsResponse> response = new GetUserChannelNumbersListsRequest().execute();
        // Only the HTTP status picks the branch; a successful response with no body still counts
        // as success.
        if (response.isSuccessful()) {
            UserChannelNumbersListsResponse body = response.body();
            Map<String, Map<String, Integer>> listUserChannelNumbers;
            // A missing body or missing map becomes an empty map, so a success then leaves the
            // user channel store empty.
            if (body == null || (listUserChannelNumbers = body.getListUserChannelNumbers()) == null) {
                listUserChannelNumbers = MapsKt.emptyMap();
            }

            // The size comes from Kotlin's mapCapacity for the expected entry count, and
            // LinkedHashMap keeps the iteration order of the response map.
            Map<String, List<DbUserChannelItem>> channelsByList =
                    new LinkedHashMap<>(MapsKt.mapCapacity(listUserChannelNumbers.size()));
            for (Map.Entry<String, Map<String, Integer>> entry : listUserChannelNumbers.entrySet()) {
                String listName = entry.getKey();
                Map<String, Integer> channelMap = entry.getValue();
                List<DbUserChannelItem> channelList = new ArrayList<>(channelMap.size());
                for (Map.Entry<String, Integer> channelEntry : channelMap.entrySet()) {
                    // Each row holds the list name, the channel key and its number; for example, a
                    // list "A" mapping "x" to 3 gives one row ("A", "x", 3).
                    channelList.add(new DbUserChannelItem(listName, channelEntry.getKey(),
                            ((Number) channelEntry.getValue()).intValue()));
                }
                channelsByList.put(entry.getKey(), channelList);
            }

            // The per-list groups are joined into one list, in list order, because the replace
            // task takes a single list.
            List<DbUserChannelItem> channels = new ArrayList<>();
            for (Map.Entry<String, List<DbUserChannelItem>> entry : channelsByList.entrySet()) {
                CollectionsKt.addAll((Collection) channels, (Iterable) entry.getValue());
            }
            // runInTransaction makes the clear and the save one atomic unit, so the store is never
            // left empty between them.
            this.service.getDatabase().runInTransaction(new UserChannelReplaceTask(this, channels));
            // Success is broadcast only after the transaction returns; an exception inside it
            // skips the broadcast.
            this.service.broadcastSuccess("cz.o2.o2tw.core.services.UserChannelService.UPDATE_ACTION");
        } else {
            this.service.broadcastError("cz.o2.o2tw.core.services.UserChannelService.UPDATE_ACTION", null);
        }
    }
}
