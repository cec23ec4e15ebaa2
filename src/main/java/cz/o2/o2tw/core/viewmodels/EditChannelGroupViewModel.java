/*
 * Backs a screen that builds a channel group. A MediatorLiveData merges the repository's user
 * channel items and channel list into one ChannelGroups state. The view model tracks the typed
 * name and sends position and message results as one-shot events. saveGroup checks the name and
 * the selected channels, shows loading, then requests the user channel number lists;
 * ChannelGroupLoadCallback receives this view model for the next step. Other classes reach private
 * state and saveInternal through the static accessors. saveInternal runs
 * EditChannelGroupSyncAction through doAsync, and only when both sources hold values.
 */
package cz.o2.o2tw.core.viewmodels;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.text.TextWatcher;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.core.models.ChannelGroups;
import cz.o2.o2tw.core.models.database.DbUserChannelItem;
import cz.o2.o2tw.core.models.unity.Channel;
import cz.o2.o2tw.core.rest.request.ApiRequest;
import cz.o2.o2tw.core.rest.nangu.requests.GetUserChannelNumbersListsRequest;
import cz.o2.o2tw.carousel.ChannelGroupsRepository;
import cz.o2.o2tw.common.SingleLiveEvent;
import cz.o2.o2tw.text.IfAllNotNullKt;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.jetbrains.anko.AsyncKt;

public final class EditChannelGroupViewModel extends AndroidViewModel {
    /**
     * Receives values only through the two observers added in the constructor. MediatorLiveData
     * watches its sources only while it has an active observer, so the merge runs only while
     * getChannelGroupState is observed.
     */
    private final MediatorLiveData<ChannelGroups> combinedState = new MediatorLiveData();
    /**
     * Takes a channel and a boolean and is handed to the view by getChannelSelectedCallback.
     * ChannelToggleHandler receives this view model.
     */
    private final Function2<Channel, Boolean, Unit> channelSelectedCallback;
    private final LiveData<List<Channel>> channelsSource;
    private final ChannelGroupsRepository controller;
    /**
     * Appended by buildFullName only when above 0. It is reset and raised only by
     * applyExistingNames.
     */
    private int duplicateSuffix;
    /**
     * Pairs of message text and a flag. saveGroup posts each validation error with the flag false.
     */
    private final SingleLiveEvent<Pair<String, Boolean>> messageEvents;
    /**
     * Set only by setName, which also writes the same string into nameInput.
     */
    private String name;
    /**
     * Returned by getNameWatcher for the name field. GroupNameWatcher receives this view model.
     */
    private final TextWatcher nameWatcher;
    private final LiveData<List<DbUserChannelItem>> groupsSource;
    private final MutableLiveData<Boolean> loadingState;
    private final MutableLiveData<String> nameInput;
    /**
     * Exposed read-only by getPositionEvents and writable only through getPositionEventsOf.
     */
    private final SingleLiveEvent<Pair<Integer, Integer>> positionEvents;

    public EditChannelGroupViewModel(Application application) {
        super(application);
        Intrinsics.checkParameterIsNotNull(application, "application");
        this.controller = new ChannelGroupsRepository(application);
        this.groupsSource = this.controller.getUserChannelItems();
        this.channelsSource = this.controller.getChannels();
        this.positionEvents = new SingleLiveEvent();
        this.messageEvents = new SingleLiveEvent();
        this.nameInput = new MutableLiveData();
        this.loadingState = new MutableLiveData();
        // Both sources feed combinedState. Each observer is built with this view model and handles
        // its own source.
        this.combinedState.addSource(this.groupsSource, new UserChannelsObserver(this));
        this.combinedState.addSource(this.channelsSource, new ChannelsObserver(this));
        this.channelSelectedCallback = new ChannelToggleHandler(this);
        this.nameWatcher = new GroupNameWatcher(this);
    }

    public final LiveData<List<DbUserChannelItem>> getGroupsSource() {
        return this.groupsSource;
    }

    /**
     * These static methods give code outside the class access to private fields and methods, so
     * renaming any of those means updating them.
     */
    public static final void applyExistingNames(EditChannelGroupViewModel model, Map map) {
        model.applyExistingNames(map);
    }

    public final LiveData<List<Channel>> getChannelsSource() {
        return this.channelsSource;
    }

    public static final MutableLiveData access$getNameInput$p(EditChannelGroupViewModel model) {
        return model.nameInput;
    }

    public static final String getFullName(EditChannelGroupViewModel model) {
        return model.buildFullName();
    }

    public static final MediatorLiveData<ChannelGroups> getCombinedStateOf(EditChannelGroupViewModel model) {
        return model.combinedState;
    }

    public static final SingleLiveEvent getMessageEventsOf(EditChannelGroupViewModel model) {
        return model.messageEvents;
    }

    public static final SingleLiveEvent getPositionEventsOf(EditChannelGroupViewModel model) {
        return model.positionEvents;
    }

    public static final ChannelGroupsRepository getControllerOf(EditChannelGroupViewModel model) {
        return model.controller;
    }

    public static final MutableLiveData getLoadingStateOf(EditChannelGroupViewModel model) {
        return model.loadingState;
    }

    public static final void access$saveInternal(EditChannelGroupViewModel model) {
        model.saveInternal();
    }

    // Raises the numeric suffix until the full group name is not taken yet
    private final void applyExistingNames(Map<String, Map<String, Integer>> map) {
        // Example: for the name Sport with user::Sport and user::Sport1 taken, the loop ends with
        // suffix 2 and gives user::Sport2. The suffix is reset here, so each call starts from 0.
        this.duplicateSuffix = 0;
        while (map.get(buildFullName()) != null) {
            this.duplicateSuffix++;
        }
    }

    private final String buildFullName() {
        // Example: nameInput News gives user::News, and with suffix 2 gives user::News2. A null
        // nameInput gives user::null, because string concatenation prints null.
        String str = "user::" + ((String) this.nameInput.getValue());
        if (this.duplicateSuffix > 0) {
            return str + String.valueOf(this.duplicateSuffix);
        }
        return str;
    }

    private final void saveInternal() {
        // If either repository source has no value yet, the save is dropped without any message.
        if (this.groupsSource.getValue() != null && this.channelsSource.getValue() != null) {
            AsyncKt.doAsync(this, null, new EditChannelGroupSyncAction(this));
        }
    }

    public final LiveData<ChannelGroups> getChannelGroupState() {
        return this.combinedState;
    }

    public final Function2<Channel, Boolean, Unit> getChannelSelectedCallback() {
        return this.channelSelectedCallback;
    }

    public final String getName() {
        return this.name;
    }

    public final LiveData<Pair<String, Boolean>> getMessageEvents() {
        return this.messageEvents;
    }

    public final LiveData<Pair<Integer, Integer>> getPositionEvents() {
        return this.positionEvents;
    }

    public final TextWatcher getNameWatcher() {
        return this.nameWatcher;
    }

    public final LiveData<Boolean> getLoadingState() {
        return this.loadingState;
    }

    public final void selectChannel(int fromPosition, int toPosition) {
        // The current state is read twice, once for the list and once for the channel at
        // fromPosition.
        ChannelGroups channelGroups = (ChannelGroups) getChannelGroupState().getValue();
        Channel channel = null;
        List channels = channelGroups != null ? channelGroups.getSelectedChannels() : null;
        ChannelGroups currentGroups = (ChannelGroups) getChannelGroupState().getValue();
        if (currentGroups != null) {
            List<Channel> groupChannels = currentGroups.getSelectedChannels();
            if (groupChannels != null) {
                // getOrNull gives null for an index outside the list, so a bad fromPosition yields
                // a null channel and does not throw.
                channel = (Channel) CollectionsKt.getOrNull(groupChannels, fromPosition);
            }
        }
        // ChannelListAsyncTask is built with this view model and both positions.
        IfAllNotNullKt.ifAllNotNull(channels, channel, new ChannelListAsyncTask(this, toPosition, fromPosition));
    }

    public final void saveGroup() {
        // Loading is set true first and reset to false on each validation failure below. On the
        // request path it stays true here.
        this.loadingState.setValue(Boolean.valueOf(true));
        CharSequence charSequence = (CharSequence) this.nameInput.getValue();
        Boolean success = false;
        // A null name, or a blank one (StringsKt.isBlank), stops the save before any request is
        // sent.
        if (charSequence == null || StringsKt.isBlank(charSequence)) {
            this.loadingState.setValue(success);
            // The message text comes from L.getString. If that returns null, no message is posted,
            // but loading is still cleared.
            String string = L.getString("program.user.channel.groups.error.empty.name");
            if (string != null) {
                this.messageEvents.postValue(TuplesKt.to(string, success));
            }
            return;
        }
        ChannelGroups channelGroups = (ChannelGroups) getChannelGroupState().getValue();
        // A null state or a null selection list skips this check, so only a selection that is
        // present and empty blocks the save.
        if (channelGroups != null) {
            Collection channels = channelGroups.getSelectedChannels();
            if (channels != null && channels.isEmpty()) {
                this.loadingState.setValue(success);
                String string = L.getString("program.user.channel.groups.error.empty.channels");
                if (string != null) {
                    this.messageEvents.postValue(TuplesKt.to(string, success));
                }
                return;
            }
        }
        // After validation passes, this requests the user channel number lists, and
        // ChannelGroupLoadCallback receives this view model to continue.
        ApiRequest.executeWithCallback$default(new GetUserChannelNumbersListsRequest(), new ChannelGroupLoadCallback(this), false, 2, null);
    }

    /**
     * Writes both the plain field and nameInput so that buildFullName sees the new name.
     * LiveData.setValue must be called on the main thread.
     */
    public final void setName(String str) {
        this.name = str;
        this.nameInput.setValue(str);
    }

    public final void toggleChannel(Channel channel) {
        Intrinsics.checkParameterIsNotNull(channel, "channel");
        ChannelGroups channelGroups = (ChannelGroups) getChannelGroupState().getValue();
        // A missing state passes null in place of the selection list. ChannelOrderLauncher is
        // built with this view model and the channel.
        IfAllNotNullKt.ifAllNotNull(channelGroups != null ? channelGroups.getSelectedChannels() : null, channel, new ChannelOrderLauncher(this, channel));
    }
}
