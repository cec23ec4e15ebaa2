package cz.o2.o2tw.cast.handler;

final class ReloadAction extends e.e.b.m implements e.e.a.a_2 {

    final MessageHandler handler;

    @Override
    public Object b() {
        this.reloadMedia();
        return e.s.a;
    }

    /**
     * Queued by MessageHandler for code 9 and run only through runIfConnected.
     */
    public final void reloadMedia() {
        CastService.toggleMuteFor(handler.owner);
    }

    ReloadAction(final MessageHandler handler) {
        super(0);
        this.handler = handler;
    }
}
