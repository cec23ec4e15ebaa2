package cz.o2.o2tw.cast.handler;

final class ResumeAction extends e.e.b.m implements e.e.a.a_2 {

    final MessageHandler handler;

    @Override
    public Object b() {
        resumePlayback();
        return e.s.a;
    }

    /**
     * Queued by MessageHandler for code 5 and run only through runIfConnected.
     */
    public final void resumePlayback() {
        CastService.togglePlaybackFor(handler.owner);
    }

    ResumeAction(final MessageHandler handler) {
        super(0);
        this.handler = handler;
    }
}
