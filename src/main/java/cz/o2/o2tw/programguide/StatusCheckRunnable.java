/*
 * Adapts a zero-argument function to a Runnable so it can be posted to a Handler.
 */
package cz.o2.o2tw.programguide;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class StatusCheckRunnable implements Runnable {
    private final Function0<Unit> callback;

    StatusCheckRunnable(Function0<Unit> function0) {
        this.callback = function0;
    }

    public final void run() {
        // The function's result is only checked for null and then dropped.
        Intrinsics.checkExpressionValueIsNotNull(this.callback.invoke(), "invoke(...)");
    }
}
