/*
 * Function of a reordered channel list that starts ChannelOrderUpdate on Anko's background
 * executor, with the view model as receiver, and returns its Future. The channel passed as second
 * argument is ignored; the channel captured at construction is the one handed on to
 * ChannelOrderUpdate.
 */
package cz.o2.o2tw.core.viewmodels;

import cz.o2.o2tw.core.models.unity.Channel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import org.jetbrains.anko.AsyncKt;

import java.util.List;
import java.util.concurrent.Future;

final class ChannelOrderLauncher extends Lambda implements Function2 {
    final Channel $channel;
    final EditChannelGroupViewModel viewModel;

    ChannelOrderLauncher(EditChannelGroupViewModel editChannelGroupViewModel, Channel channel) {
        super(2);
        this.viewModel = editChannelGroupViewModel;
        this.$channel = channel;
    }

    public final Future<Unit> invoke(List<Channel> list, Channel channel) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        Intrinsics.checkParameterIsNotNull(channel, "<anonymous parameter 1>");
        return AsyncKt.doAsync(this.viewModel, null, new ChannelOrderUpdate(this, list));
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return invoke((List) o, (Channel) o1);
    }
}
