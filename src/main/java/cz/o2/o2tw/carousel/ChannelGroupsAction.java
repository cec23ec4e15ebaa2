package cz.o2.o2tw.carousel;

final class ChannelGroupsAction extends e.e.b.m implements e.e.a.b_2 {
    final SaveGroupsTransaction transaction;

    ChannelGroupsAction(SaveGroupsTransaction transaction) {
        super(1);
        this.transaction = transaction;
    }

    /**
     * Finishes a channel-group save by passing true to the callback given to saveChannelGroups.
     */
    public final void onSaved(SaveChannelGroupsCallback it) {
        e.e.b.l.b(it, "it");
        this.transaction.saveCallback.callback.b(Boolean.valueOf(true));
    }

    @Override
    public Object b(Object obj) {
        onSaved((SaveChannelGroupsCallback) obj);
        return e.s.a;
    }
}
