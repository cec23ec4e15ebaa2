/*
 * Completion callback for saving channel groups: given the save result, it clears the view model's
 * loading flag and posts a localized success or failure message paired with that result.
 */
package cz.o2.o2tw.core.viewmodels;

import cz.pelvalin.mobile.langusta.L;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.TuplesKt;
import kotlin.Unit;

final class ChannelGroupSaveCallback extends Lambda implements Function1 {
    final ChannelGroupLoadCallback this$0;

    ChannelGroupSaveCallback(ChannelGroupLoadCallback channelGroupLoadCallback) {
        super(1);
        this.this$0 = channelGroupLoadCallback;
    }

    public final void onUpdateResult(boolean z) {
        String string;
        EditChannelGroupViewModel.getLoadingStateOf(this.this$0.viewModel).postValue(Boolean.valueOf(false));
        if (z) {
            string = L.getString("channel.group.update.success");
        } else {
            string = L.getString("channel.group.update.failed");
        }
        // A missing localized string posts no message, though loading has already been cleared
        // above.
        if (string != null) {
            EditChannelGroupViewModel.getMessageEventsOf(this.this$0.viewModel).postValue(TuplesKt.to(string, Boolean.valueOf(z)));
        }
    }

    @Override
    public Object invoke(Object o1) {
        onUpdateResult((Boolean) o1);
        return Unit.INSTANCE;
    }
}
