/*
 * Handles the response that lists a user's channel groups before an edited group is saved. On
 * success it rebuilds the whole map of groups and replaces the edited group's entry with the
 * currently selected channels and their user weights. It then drops every group left without
 * channels and sends the result to the view model's controller, with ChannelGroupSaveCallback
 * reporting the outcome. On error it clears the loading flag and posts a failure message.
 */
package cz.o2.o2tw.core.viewmodels;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.core.models.ChannelGroups;
import cz.o2.o2tw.core.models.unity.Channel;
import cz.o2.o2tw.core.rest.request.ApiCallback;
import cz.o2.o2tw.core.rest.common.exceptions.ApiException;
import cz.o2.o2tw.core.rest.nangu.responses.UserChannelNumbersListsResponse;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.TuplesKt;
import kotlin.Unit;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ChannelGroupLoadCallback extends ApiCallback<UserChannelNumbersListsResponse> {
    final EditChannelGroupViewModel viewModel;

    ChannelGroupLoadCallback(EditChannelGroupViewModel editChannelGroupViewModel) {
        this.viewModel = editChannelGroupViewModel;
    }

    @Override
    public void onError(ApiException apiException) {
        Intrinsics.checkParameterIsNotNull(apiException, "apiException");
        EditChannelGroupViewModel.getLoadingStateOf(this.viewModel).postValue(Boolean.valueOf(false));
        String string = L.getString("channel.group.update.failed");
        // The message is posted only if the localized string exists, and it is paired with false
        // to mark a failure.
        if (string != null) {
            EditChannelGroupViewModel.getMessageEventsOf(this.viewModel).postValue(TuplesKt.to(string, Boolean.valueOf(false)));
        }
    }

    @Override
    public void onSuccess(UserChannelNumbersListsResponse userChannelNumbersListsResponse) {
        // A null response, or a value failing the isMutableMap check, becomes an empty map.
        Map linkedHashMap = userChannelNumbersListsResponse != null ? userChannelNumbersListsResponse.getListUserChannelNumbers() : null;
        if (!TypeIntrinsics.isMutableMap(linkedHashMap)) {
            linkedHashMap = null;
        }
        if (linkedHashMap == null) {
            linkedHashMap = new LinkedHashMap();
        }
        // Removes the entry stored under "user::" plus the current name. When the name is null or
        // no such key exists, the map goes to applyExistingNames instead.
        if (this.viewModel.getName() == null || linkedHashMap.remove("user::" + this.viewModel.getName()) == null) {
            EditChannelGroupViewModel.applyExistingNames(this.viewModel, linkedHashMap);
            Unit sVar2 = Unit.INSTANCE;
        }
        String fullName = EditChannelGroupViewModel.getFullName(this.viewModel);
        // Builds a map from channel key to user weight for the selected channels, in list order
        // because LinkedHashMap keeps insertion order. A repeated key keeps the last weight.
        Map linkedHashMap2 = new LinkedHashMap();
        ChannelGroups channelGroups = (ChannelGroups) this.viewModel.getChannelGroupState().getValue();
        if (channelGroups != null) {
            List<Channel> channels = channelGroups.getSelectedChannels();
            if (channels != null) {
                for (Channel channel : channels) {
                    linkedHashMap2.put(channel.getChannelKey(), channel.getUserWeight());
                }
            }
        }
        // Put after the removal above, so the edited group ends up once, under fullName.
        linkedHashMap.put(fullName, linkedHashMap2);
        // Keeps only groups whose channel map is non-empty. Example: with no selected channels the
        // fullName entry is empty and is dropped here, so the saved map no longer contains that
        // group.
        Map linkedHashMap3 = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            if (!((Map) entry.getValue()).isEmpty()) {
                linkedHashMap3.put(entry.getKey(), entry.getValue());
            }
        }
        Map c = TypeIntrinsics.asMutableMap(linkedHashMap3);
        // The whole filtered map is saved in one call. ChannelGroupSaveCallback then clears
        // loading and posts the result message.
        EditChannelGroupViewModel.getControllerOf(this.viewModel).saveChannelGroups(c, new ChannelGroupSaveCallback(this));
    }
}
