/*
 * Wraps a reference to MoviePurchaseViewModel2.startPurchaseStatusCheck as a zero-argument
 * function bound to one view model. StatusCheckRunnable can then call it when the Handler fires.
 */
package cz.o2.o2tw.programguide;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class StatusCheckFunction extends FunctionReference implements Function0 {
    StatusCheckFunction(MoviePurchaseViewModel2 moviePurchaseViewModel2) {
        super(0, moviePurchaseViewModel2);
    }

    /**
     * Invoking the reference starts the next status check on the bound view model.
     */
    public Unit invoke() {
        startStatusCheck();
        return Unit.INSTANCE;
    }

    public final void startStatusCheck() {
        ((MoviePurchaseViewModel2) this.receiver).startPurchaseStatusCheck();
    }

    /**
     * The name, owner and signature describe the referenced method for reflection and equality and
     * do not change what invoke does.
     */
    public final String getName() {
        return "startPurchaseStatusCheck";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(MoviePurchaseViewModel2.class);
    }

    public final String getSignature() {
        return "startPurchaseStatusCheck()V";
    }
}
