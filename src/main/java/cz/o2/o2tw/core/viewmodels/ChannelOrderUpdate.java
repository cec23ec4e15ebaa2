package cz.o2.o2tw.core.viewmodels;

import cz.o2.o2tw.common.ChannelListHelper;
import cz.o2.o2tw.core.models.ChannelGroups;

import e.e.a.b_2;
import e.e.b.l;
import e.e.b.m;
import e.s;
import h.a.a.a_2;

import java.util.List;

/**
 * Posts new ChannelGroups whose channels are the given list with the launcher's channel upserted,
 * keeping the current weighted channels.
 */
final class ChannelOrderUpdate extends m implements b_2 {
    final List $channels;
    final ChannelOrderLauncher this$0;

    ChannelOrderUpdate(ChannelOrderLauncher channelOrderLauncher, List list) {
        super(1);
        this.this$0 = channelOrderLauncher;
        this.$channels = list;
    }

    public final void updateChannels(a_2<EditChannelGroupViewModel> aVar) {
        l.b(aVar, "$receiver");
        try {
            ChannelGroups channelGroups;
            EditChannelGroupViewModel.getCombinedStateOf(this.this$0.viewModel).postValue(new ChannelGroups(ChannelListHelper.instance.upsertChannel(this.$channels, this.this$0.$channel), (channelGroups = (ChannelGroups) EditChannelGroupViewModel.getCombinedStateOf(this.this$0.viewModel).getValue()) != null ? channelGroups.getWeightedChannels() : null));
        } catch (IllegalStateException unused) {
        }
    }

    @Override
    public Object b(Object o) {
        updateChannels((a_2) o);
        return s.a;
    }
}
