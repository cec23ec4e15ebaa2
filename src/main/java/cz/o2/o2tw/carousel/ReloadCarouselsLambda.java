/*
 * Task for an Anko async block that reaches the ProgramController through the handler's controller
 * field and then that object's own controller field. It calls runLoadChannelGroups there; the
 * receiver context is only checked for null.
 */
package cz.o2.o2tw.carousel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class ReloadCarouselsLambda extends Lambda implements Function1 {
    final UpdateMessageHandler handler;

    ReloadCarouselsLambda(UpdateMessageHandler updateMessageHandler) {
        super(1);
        this.handler = updateMessageHandler;
    }

    public final void reloadCarousels(AnkoAsyncContext<ProgramController> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        ProgramController.runLoadChannelGroups(this.handler.controller.controller);
    }

    @Override
    public Object invoke(Object o) {
        reloadCarousels((AnkoAsyncContext) o);
        return Unit.INSTANCE;
    }
}
