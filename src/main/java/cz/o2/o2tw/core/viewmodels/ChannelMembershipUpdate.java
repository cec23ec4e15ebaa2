package cz.o2.o2tw.core.viewmodels;

import cz.o2.o2tw.common.ChannelListHelper;
import cz.o2.o2tw.core.models.ChannelGroups;
import cz.o2.o2tw.core.models.unity.Channel;

import e.a.h_2;
import e.e.a.b_2;
import e.e.b.l;
import e.e.b.m;
import e.s;
import h.a.a.a_2;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * Moves one channel between the group's channel list and its weighted list, then posts a new
 * ChannelGroups to the combined state.
 */
final class ChannelMembershipUpdate extends m implements b_2 {
    final Channel $channel;
    final boolean $added;
    final ChannelToggleHandler this$0;

    ChannelMembershipUpdate(ChannelToggleHandler channelToggleHandler, boolean z, Channel channel) {
        super(1);
        this.this$0 = channelToggleHandler;
        this.$added = z;
        this.$channel = channel;
    }

    public final void updateMembership(a_2<EditChannelGroupViewModel> aVar) {
        l.b(aVar, "$receiver");
        List list;
        List list2;
        ChannelGroups channelGroups2 = (ChannelGroups) this.this$0.viewModel.getChannelGroupState().getValue();
        List channels;
        if (channelGroups2 != null && (channels = channelGroups2.getChannels()) != null) {
            list = h_2.a((Collection) channels);
        } else {
            list = null;
        }
        ChannelGroups channelGroups = (ChannelGroups) this.this$0.viewModel.getChannelGroupState().getValue();
        List weightedChannels;
        if (channelGroups != null && (weightedChannels = channelGroups.getWeightedChannels()) != null) {
            list2 = h_2.a((Collection) weightedChannels);
        } else {
            list2 = null;
        }
        // When added, the channel joins channels and leaves weightedChannels. Otherwise it goes
        // the other way, and a null list stays null.
        if (this.$added) {
            if (list != null) {
                // add does not check for an existing entry, and remove drops only the first equal
                // element.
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
            // Channels get normalized weights, and the weighted list is ordered with
            // ChannelWeightComparator.
            EditChannelGroupViewModel.getCombinedStateOf(this.this$0.viewModel).postValue(new ChannelGroups(list != null ? ChannelListHelper.instance.normalizeWeights(list) : null, list2 != null ? h_2.a((Iterable) list2, (Comparator) new ChannelWeightComparator()) : null));
        } catch (IllegalStateException e) {
            EditChannelGroupViewModel.getCombinedStateOf(this.this$0.viewModel).postValue(EditChannelGroupViewModel.getCombinedStateOf(this.this$0.viewModel).getValue());
        }
    }

    @Override
    public Object b(Object o) {
        updateMembership((a_2) o);
        return s.a;
    }
}
