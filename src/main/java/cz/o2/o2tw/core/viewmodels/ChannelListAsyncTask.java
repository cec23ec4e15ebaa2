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
 * Two-argument callback that passes the list, the channel and itself to a
 * ChannelGroupReorderAction, so indexFrom and indexTo remain reachable.
 */
final class ChannelListAsyncTask extends m implements c_2 {
    final int indexFrom;
    final int indexTo;
    final EditChannelGroupViewModel viewModel;

    ChannelListAsyncTask(EditChannelGroupViewModel editChannelGroupViewModel, int i, int i2) {
        super(2);
        this.viewModel = editChannelGroupViewModel;
        this.indexFrom = i;
        this.indexTo = i2;
    }

    public final Future<s> invoke(List<Channel> list, Channel channel) {
        l.b(list, "list");
        l.b(channel, "channel");
        return h_2.a(this.viewModel, null, new ChannelGroupReorderAction(this, list, channel), 1, null);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return invoke((List) o, (Channel) o1);
    }
}
