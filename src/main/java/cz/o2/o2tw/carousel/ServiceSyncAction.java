/*
 * Async task created by UpdateMessageHandler that reloads channel groups on the ProgramController
 * reached through the handler's MessengerProvider.
 */
package cz.o2.o2tw.carousel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.anko.AnkoAsyncContext;

final class ServiceSyncAction extends Lambda implements Function1 {
    final UpdateMessageHandler handler;

    ServiceSyncAction(UpdateMessageHandler updateMessageHandler) {
        super(1);
        this.handler = updateMessageHandler;
    }

    public final void invoke(AnkoAsyncContext<ProgramController> receiver) {
        // handler.controller is the MessengerProvider, and its controller field is the
        // ProgramController whose channel groups are reloaded.
        ProgramController.runLoadChannelGroups(this.handler.controller.controller);
    }

    @Override
    public Object invoke(Object o) {
        invoke((AnkoAsyncContext) o);
        return Unit.INSTANCE;
    }
}
