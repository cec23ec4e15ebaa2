/*
 * Function of a channel list and a channel that hands the work to ChannelGroupReorderAction on
 * Anko's background executor and returns the Future. It passes the view model as receiver and no
 * exception handler. The action receives this object, so it can read indexFrom and indexTo.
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

final class ChannelListAsyncTask extends Lambda implements Function2 {
    final int indexFrom;
    final int indexTo;
    final EditChannelGroupViewModel viewModel;

    ChannelListAsyncTask(EditChannelGroupViewModel editChannelGroupViewModel, int i, int i2) {
        super(2);
        this.viewModel = editChannelGroupViewModel;
        this.indexFrom = i;
        this.indexTo = i2;
    }

    public final Future<Unit> invoke(List<Channel> list, Channel channel) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        Intrinsics.checkParameterIsNotNull(channel, "channel");
        return AsyncKt.doAsync(this.viewModel, null, new ChannelGroupReorderAction(this, list, channel));
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return invoke((List) o, (Channel) o1);
    }
}
