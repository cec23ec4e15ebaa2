/*
 * Zero-argument action that MessageHandler runs for code 9. Invoking it calls the service's
 * toggleMute and returns Unit.
 */
package cz.o2.o2tw.cast.handler;

final class ReloadAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    final MessageHandler handler;

    @Override
    public Object invoke() {
        this.reloadMedia();
        return kotlin.Unit.INSTANCE;
    }

    public final void reloadMedia() {
        handler.owner.toggleMute();
    }

    ReloadAction(final MessageHandler handler) {
        super(0);
        this.handler = handler;
    }
}
