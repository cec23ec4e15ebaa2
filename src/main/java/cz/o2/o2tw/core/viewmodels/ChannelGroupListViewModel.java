/*
 * Shows the user's channel groups as a list of SimpleIdItem and starts removing a group by name.
 * The list comes from the repository's user channel items, converted by Transformations.map with
 * UserChannelsMapper. Removal first requests the user channel number lists, and
 * UserChannelGroupRemoveCallback receives this view model and the name to remove.
 * removingChannelGroupName is a one-shot event for the screen to observe.
 */
package cz.o2.o2tw.core.viewmodels;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;

import cz.o2.o2tw.core.models.SimpleIdItem;
import cz.o2.o2tw.core.rest.request.ApiRequest;
import cz.o2.o2tw.core.rest.nangu.requests.GetUserChannelNumbersListsRequest;
import cz.o2.o2tw.carousel.ChannelGroupsRepository;
import cz.o2.o2tw.common.SingleLiveEvent;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelGroupListViewModel extends BaseAndroidViewModel {
    private final ChannelGroupsRepository controller;
    private final LiveData<List<SimpleIdItem>> groups;
    private final SingleLiveEvent<String> removingChannelGroupName;

    public ChannelGroupListViewModel(Application application) {
        super(application);
        Intrinsics.checkParameterIsNotNull(application, "application");
        this.controller = new ChannelGroupsRepository(application);
        this.removingChannelGroupName = new SingleLiveEvent();
        // Transformations.map runs the mapper only while groups has an active observer, and runs
        // it again on each change of the repository items.
        LiveData map = Transformations.map(this.controller.getUserChannelItems(), UserChannelsMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(map, "Transformations.map(mCon\u2026first.name ?: \"\") }\n    }");
        this.groups = map;
    }

    /**
     * Static accessor that gives code outside the class access to the private repository.
     */
    public static final ChannelGroupsRepository access$getController$p(ChannelGroupListViewModel channelGroupListViewModel) {
        return channelGroupListViewModel.controller;
    }

    /**
     * Returns at once. The outcome is left to UserChannelGroupRemoveCallback once the request
     * completes.
     */
    public final void removeChannelGroup(String removingChannelGroupName) {
        Intrinsics.checkParameterIsNotNull(removingChannelGroupName, "removingChannelGroupName");
        ApiRequest.executeWithCallback$default(new GetUserChannelNumbersListsRequest(), new UserChannelGroupRemoveCallback(this, removingChannelGroupName), false, 2, null);
    }

    public final LiveData<List<SimpleIdItem>> getGroups() {
        return this.groups;
    }

    public final SingleLiveEvent<String> getRemovingChannelGroupName() {
        return this.removingChannelGroupName;
    }
}
