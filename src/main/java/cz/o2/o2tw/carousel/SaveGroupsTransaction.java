package cz.o2.o2tw.carousel;

import java.util.List;

final class SaveGroupsTransaction extends e.e.b.m implements e.e.a.b_2 {
    final SaveChannelGroupsCallback saveCallback;
    final List items;

    SaveGroupsTransaction(SaveChannelGroupsCallback saveCallback, List items) {
        super(1);
        this.saveCallback = saveCallback;
        this.items = items;
    }

    /**
     * The local database transaction runs first. ChannelGroupsAction, which reports true, is
     * passed on only if that call returns without throwing.
     */
    public final void run(h.a.a.a_2<SaveChannelGroupsCallback> $receiver) {
        e.e.b.l.b($receiver, "$receiver");
        ChannelGroupsRepository.getDatabase(this.saveCallback.owner).runInTransaction(new ReloadRunnable(this));
        h.a.a.h_2.a($receiver, new ChannelGroupsAction(this));
    }

    @Override
    public Object b(Object obj) {
        run((h.a.a.a_2) obj);
        return e.s.a;
    }
}
