/*
 * Handles the fetched channel number lists by rebuilding the map without one user group and saving
 * it through the view model's controller. The save reports back through RemoveResult. Both the
 * fetch error in onError and a false save result go through the shared postFailure, so the screen
 * sees a single failure signal for either step.
 */
package cz.o2.o2tw.core.viewmodels;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.core.rest.request.ApiCallback;
import cz.o2.o2tw.core.rest.common.exceptions.ApiException;
import cz.o2.o2tw.core.rest.nangu.responses.UserChannelNumbersListsResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Takes the current channel number lists, drops the user group of the given name and saves the
 * rest. A failure posts the update-failed text to removingChannelGroupName.
 */
final class UserChannelGroupRemoveCallback extends ApiCallback<UserChannelNumbersListsResponse> {
    final ChannelGroupListViewModel viewModel;
    final String removingChannelGroupName;

    UserChannelGroupRemoveCallback(ChannelGroupListViewModel channelGroupListViewModel, String removingChannelGroupName) {
        this.viewModel = channelGroupListViewModel;
        this.removingChannelGroupName = removingChannelGroupName;
    }

    @Override
    public void onError(ApiException apiException) {
        Intrinsics.checkParameterIsNotNull(apiException, "apiException");
        postFailure(this.viewModel);
    }

    @Override
    public void onSuccess(UserChannelNumbersListsResponse userChannelNumbersListsResponse) {
        // A LinkedHashMap keeps the response's key order. A null response leaves the map empty,
        // and that empty map is still saved.
        Map<String, Map<String, Integer>> map = new LinkedHashMap<>();
        if (userChannelNumbersListsResponse != null) {
            map.putAll(userChannelNumbersListsResponse.getListUserChannelNumbers());
        }
        // User groups are keyed by "user::" plus their name, so "Sport" removes "user::Sport". A
        // missing key leaves the map unchanged.
        map.remove("user::" + this.removingChannelGroupName);
        ChannelGroupListViewModel.access$getController$p(this.viewModel).saveChannelGroups(map, new RemoveResult(this.viewModel));
    }

    static void postFailure(ChannelGroupListViewModel viewModel) {
        String string = L.getString("channel.group.update.failed");
        // If the text has no localization, nothing is posted and the failure goes unreported.
        if (string != null) {
            viewModel.getRemovingChannelGroupName().postValue(string);
        }
    }

    static final class RemoveResult extends Lambda implements Function1 {
        final ChannelGroupListViewModel viewModel;

        RemoveResult(ChannelGroupListViewModel viewModel) {
            super(1);
            this.viewModel = viewModel;
        }

        @Override
        public Object invoke(Object success) {
            // The save result arrives as an untyped Object and is cast to Boolean, so a null here
            // would throw.
            if (!((Boolean) success)) {
                postFailure(this.viewModel);
            }
            return Unit.INSTANCE;
        }
    }
}
