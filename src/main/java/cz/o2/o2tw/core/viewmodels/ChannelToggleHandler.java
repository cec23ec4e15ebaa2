/*
 * Function of a channel and a Boolean that runs ChannelMembershipUpdate on Anko's background
 * executor. True moves the channel into the selected list, and false moves it back to the
 * unselected list. It returns at once, without waiting for the update.
 */
package cz.o2.o2tw.core.viewmodels;

import cz.o2.o2tw.core.models.unity.Channel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import org.jetbrains.anko.AsyncKt;

final class ChannelToggleHandler extends Lambda implements Function2 {
    final EditChannelGroupViewModel viewModel;

    ChannelToggleHandler(EditChannelGroupViewModel editChannelGroupViewModel) {
        super(2);
        this.viewModel = editChannelGroupViewModel;
    }

    public final void onChannelToggled(Channel channel, boolean z) {
        Intrinsics.checkParameterIsNotNull(channel, "channel");
        AsyncKt.doAsync(this.viewModel, null, new ChannelMembershipUpdate(this, z, channel));
    }

    @Override
    public Object invoke(Object o, Object o1) {
        onChannelToggled((Channel) o, (Boolean) o1);
        return Unit.INSTANCE;
    }
}
