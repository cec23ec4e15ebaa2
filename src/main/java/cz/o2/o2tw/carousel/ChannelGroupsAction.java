/*
 * Runs on the UI thread after the channel-group database transaction and reports success to the
 * callback originally passed to ChannelGroupsRepository.saveChannelGroups.
 */
package cz.o2.o2tw.carousel;

final class ChannelGroupsAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final SaveGroupsTransaction transaction;

    ChannelGroupsAction(SaveGroupsTransaction transaction) {
        super(1);
        this.transaction = transaction;
    }

    public final void onSaved(SaveChannelGroupsCallback it) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "it");
        // Reports true; this action is posted only after runInTransaction has returned without
        // throwing.
        this.transaction.saveCallback.callback.invoke(Boolean.valueOf(true));
    }

    @Override
    public Object invoke(Object obj) {
        onSaved((SaveChannelGroupsCallback) obj);
        return kotlin.Unit.INSTANCE;
    }
}
