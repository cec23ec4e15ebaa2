/*
 * Background step of a channel-group save: runs a ReloadRunnable inside a database transaction,
 * then posts ChannelGroupsAction to the UI thread to report success.
 */
package cz.o2.o2tw.carousel;

import java.util.List;

final class SaveGroupsTransaction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final SaveChannelGroupsCallback saveCallback;
    final List items;

    SaveGroupsTransaction(SaveChannelGroupsCallback saveCallback, List items) {
        super(1);
        this.saveCallback = saveCallback;
        this.items = items;
    }

    public final void run(org.jetbrains.anko.AnkoAsyncContext<SaveChannelGroupsCallback> $receiver) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        ChannelGroupsRepository.getDatabase(this.saveCallback.owner).runInTransaction(new ReloadRunnable(this));
        // Posted only after runInTransaction returns, so the caller is told after the write has
        // committed; if it throws, no result is reported.
        org.jetbrains.anko.AsyncKt.uiThread($receiver, new ChannelGroupsAction(this));
    }

    @Override
    public Object invoke(Object obj) {
        run((org.jetbrains.anko.AnkoAsyncContext) obj);
        return kotlin.Unit.INSTANCE;
    }
}
