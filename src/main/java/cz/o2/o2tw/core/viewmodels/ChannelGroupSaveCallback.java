package cz.o2.o2tw.core.viewmodels;

import cz.pelvalin.mobile.langusta.L;

import e.e.a.b_2;
import e.e.b.m;
import e.o;
import e.s;

/**
 * Handles the save result: loading is always cleared, then a success or failure message is posted,
 * paired with the result flag.
 */
final class ChannelGroupSaveCallback extends m implements b_2 {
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
        // Nothing is posted when the localized string is missing.
        if (string != null) {
            EditChannelGroupViewModel.getMessageEventsOf(this.this$0.viewModel).postValue(o.a(string, Boolean.valueOf(z)));
        }
    }

    @Override
    public Object b(Object o1) {
        onUpdateResult((Boolean) o1);
        return s.a;
    }
}
