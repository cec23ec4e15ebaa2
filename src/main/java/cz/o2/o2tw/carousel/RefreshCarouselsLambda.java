/*
 * Task for an Anko async block whose receiver context is checked non-null but otherwise ignored.
 * Running it calls refreshRepository on the ProgramController captured at construction, on
 * whatever thread runs the task, and returns Unit.
 */
package cz.o2.o2tw.carousel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class RefreshCarouselsLambda extends Lambda implements Function1 {
    final ProgramController controller;

    RefreshCarouselsLambda(ProgramController programController) {
        super(1);
        this.controller = programController;
    }

    public final void refresh(AnkoAsyncContext<ProgramController> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        this.controller.refreshRepository();
    }

    @Override
    public Object invoke(Object o) {
        refresh((AnkoAsyncContext) o);
        return Unit.INSTANCE;
    }
}
