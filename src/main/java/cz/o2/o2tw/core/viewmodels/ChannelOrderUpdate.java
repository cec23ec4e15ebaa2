/*
 * Background step that posts a new ChannelGroups to the view model's combined state. The selected
 * side comes from upsertChannel over the given list and the launcher's channel. The unselected
 * side is taken unchanged from the current combined value, or is null when there is none.
 */
package cz.o2.o2tw.core.viewmodels;

import cz.o2.o2tw.common.ChannelListHelper;
import cz.o2.o2tw.core.models.ChannelGroups;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import org.jetbrains.anko.AnkoAsyncContext;

import java.util.List;

final class ChannelOrderUpdate extends Lambda implements Function1 {
    final List $channels;
    final ChannelOrderLauncher this$0;

    ChannelOrderUpdate(ChannelOrderLauncher channelOrderLauncher, List list) {
        super(1);
        this.this$0 = channelOrderLauncher;
        this.$channels = list;
    }

    public final void updateChannels(AnkoAsyncContext<EditChannelGroupViewModel> aVar) {
        Intrinsics.checkParameterIsNotNull(aVar, "$receiver");
        // An IllegalStateException here is ignored. No new value is posted, and the combined state
        // keeps its previous value.
        try {
            ChannelGroups channelGroups;
            EditChannelGroupViewModel.getCombinedStateOf(this.this$0.viewModel).postValue(new ChannelGroups(ChannelListHelper.instance.upsertChannel(this.$channels, this.this$0.$channel), (channelGroups = (ChannelGroups) EditChannelGroupViewModel.getCombinedStateOf(this.this$0.viewModel).getValue()) != null ? channelGroups.getUnselectedChannels() : null));
        } catch (IllegalStateException unused) {
        }
    }

    @Override
    public Object invoke(Object o) {
        updateChannels((AnkoAsyncContext) o);
        return Unit.INSTANCE;
    }
}
