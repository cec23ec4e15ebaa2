package cz.o2.o2tw.core.viewmodels;

import cz.o2.o2tw.core.models.unity.Channel;

import e.e.a.c_2;
import e.e.b.l;
import e.e.b.m;
import e.s;
import h.a.a.h_2;

import java.util.List;
import java.util.concurrent.Future;

/**
 * Two-argument callback. The channel upserted is the one fixed at construction, not the second
 * argument.
 */
final class ChannelOrderLauncher extends m implements c_2 {
    final Channel $channel;
    final EditChannelGroupViewModel viewModel;

    ChannelOrderLauncher(EditChannelGroupViewModel editChannelGroupViewModel, Channel channel) {
        super(2);
        this.viewModel = editChannelGroupViewModel;
        this.$channel = channel;
    }

    public final Future<s> invoke(List<Channel> list, Channel channel) {
        l.b(list, "list");
        l.b(channel, "<anonymous parameter 1>");
        return h_2.a(this.viewModel, null, new ChannelOrderUpdate(this, list), 1, null);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return invoke((List) o, (Channel) o1);
    }
}
