/*
 * Zero-argument action that MessageHandler runs for code 5. Invoking it calls the service's
 * togglePlayback and returns Unit.
 */
package cz.o2.o2tw.cast.handler;

final class ResumeAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    final MessageHandler handler;

    @Override
    public Object invoke() {
        resumePlayback();
        return kotlin.Unit.INSTANCE;
    }

    public final void resumePlayback() {
        handler.owner.togglePlayback();
    }

    ResumeAction(final MessageHandler handler) {
        super(0);
        this.handler = handler;
    }
}
