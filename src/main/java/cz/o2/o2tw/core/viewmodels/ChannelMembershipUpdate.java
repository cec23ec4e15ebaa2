/*
 * Background step that moves one channel between a group's selected and unselected lists. It
 * copies both lists from the view model's channel group state, adds the channel to one and removes
 * it from the other. It then posts a new ChannelGroups to the combined state, with weights
 * normalized on the selected list and the unselected list sorted by ascending weight.
 */
package cz.o2.o2tw.core.viewmodels;

import cz.o2.o2tw.common.ChannelListHelper;
import cz.o2.o2tw.core.models.ChannelGroups;
import cz.o2.o2tw.core.models.unity.Channel;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import org.jetbrains.anko.AnkoAsyncContext;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

final class ChannelMembershipUpdate extends Lambda implements Function1 {
    final Channel $channel;
    final boolean $added;
    final ChannelToggleHandler this$0;

    ChannelMembershipUpdate(ChannelToggleHandler channelToggleHandler, boolean z, Channel channel) {
        super(1);
        this.this$0 = channelToggleHandler;
        this.$added = z;
        this.$channel = channel;
    }

    public final void updateMembership(AnkoAsyncContext<EditChannelGroupViewModel> aVar) {
        Intrinsics.checkParameterIsNotNull(aVar, "$receiver");
        List list;
        List list2;
        // Mutable copies, so the lists held by the current state are left unchanged. A missing
        // state or list gives null, and that side is skipped below.
        ChannelGroups channelGroups2 = (ChannelGroups) this.this$0.viewModel.getChannelGroupState().getValue();
        List channels;
        if (channelGroups2 != null && (channels = channelGroups2.getSelectedChannels()) != null) {
            list = CollectionsKt.toMutableList((Collection) channels);
        } else {
            list = null;
        }
        ChannelGroups channelGroups = (ChannelGroups) this.this$0.viewModel.getChannelGroupState().getValue();
        List weightedChannels;
        if (channelGroups != null && (weightedChannels = channelGroups.getUnselectedChannels()) != null) {
            list2 = CollectionsKt.toMutableList((Collection) weightedChannels);
        } else {
            list2 = null;
        }
        // remove drops only the first equal element and does nothing when the channel is absent.
        // add appends to the end, so a newly selected channel goes last before weights are
        // normalized.
        if (this.$added) {
            if (list != null) {
                list.add(this.$channel);
            }
            if (list2 != null) {
                list2.remove(this.$channel);
            }
        } else if (!this.$added) {
            if (list != null) {
                list.remove(this.$channel);
            }
            if (list2 != null) {
                list2.add(this.$channel);
            }
        }
        try {
            // postValue is used because this runs on Anko's background thread. Example: selected
            // [A, B] and unselected [C], with C toggled on, gives selected [A, B, C] with
            // normalized weights and unselected [].
            EditChannelGroupViewModel.getCombinedStateOf(this.this$0.viewModel).postValue(new ChannelGroups(list != null ? ChannelListHelper.instance.normalizeWeights(list) : null, list2 != null ? CollectionsKt.sortedWith((Iterable) list2, (Comparator) new ChannelWeightComparator()) : null));
        } catch (IllegalStateException e) {
            // On an IllegalStateException while building the new state, the current combined value
            // is posted again, so observers are still notified.
            EditChannelGroupViewModel.getCombinedStateOf(this.this$0.viewModel).postValue(EditChannelGroupViewModel.getCombinedStateOf(this.this$0.viewModel).getValue());
        }
    }

    @Override
    public Object invoke(Object o) {
        updateMembership((AnkoAsyncContext) o);
        return Unit.INSTANCE;
    }
}
