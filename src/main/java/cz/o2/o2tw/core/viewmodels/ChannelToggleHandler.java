package cz.o2.o2tw.core.viewmodels;

import cz.o2.o2tw.core.models.unity.Channel;

import e.e.a.c_2;
import e.e.b.l;
import e.e.b.m;
import e.s;
import h.a.a.h_2;

/**
 * Takes a channel and whether it was added, and hands both to a ChannelMembershipUpdate for the
 * edit view model.
 */
final class ChannelToggleHandler extends m implements c_2 {
    final EditChannelGroupViewModel viewModel;

    ChannelToggleHandler(EditChannelGroupViewModel editChannelGroupViewModel) {
        super(2);
        this.viewModel = editChannelGroupViewModel;
    }

    public final void onChannelToggled(Channel channel, boolean z) {
        l.b(channel, "channel");
        h_2.a(this.viewModel, null, new ChannelMembershipUpdate(this, z, channel), 1, null);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // A null Boolean fails here when it is unboxed.
        onChannelToggled((Channel) o, (Boolean) o1);
        return s.a;
    }
}
