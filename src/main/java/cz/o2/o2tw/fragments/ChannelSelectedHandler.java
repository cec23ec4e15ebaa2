/*
 * Bridges a one-argument channel callback to an EditChannelGroupFragment: each channel passed in
 * opens that fragment's number dialog for it, and invoke returns Unit to meet the Function1
 * contract.
 */
package cz.o2.o2tw.fragments;

import android.view.View;

import cz.o2.o2tw.core.models.unity.Channel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ChannelSelectedHandler extends Lambda implements Function1 {
    final View view;
    final EditChannelGroupFragment fragment;

    ChannelSelectedHandler(View view, EditChannelGroupFragment fragment) {
        super(1);
        this.view = view;
        this.fragment = fragment;
    }

    public final void onChannelSelected(Channel channel) {
        // A null channel fails here, before any dialog is shown.
        Intrinsics.checkParameterIsNotNull(channel, "channel");
        EditChannelGroupFragment.showNumberDialog(this.fragment, channel);
    }

    @Override
    public Object invoke(Object channel) {
        onChannelSelected((Channel) channel);
        return Unit.INSTANCE;
    }
}
