/*
 * Callable reference to O2ChromecastViewModel.devicesUpdateListener, wrapped as a no-argument
 * Kotlin function so it can be passed wherever a Function0 is expected. invoke forwards to the
 * view model stored as the bound receiver and returns Unit.
 */
package cz.o2.o2tw.core.viewmodels;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class DevicesUpdateFunction extends FunctionReference implements Function0 {
    DevicesUpdateFunction(O2ChromecastViewModel o2ChromecastViewModel) {
        // Arity 0, with the view model as the bound receiver. The forwarding method casts the
        // receiver back to O2ChromecastViewModel.
        super(0, o2ChromecastViewModel);
    }

    @Override
    public Object invoke() {
        devicesUpdateListener();
        return Unit.INSTANCE;
    }

    /**
     * Forwards to devicesUpdateListener. getName, getOwner and getSignature return its name, owner
     * class and signature, so renaming the method means updating them.
     */
    public final void devicesUpdateListener() {
        ((O2ChromecastViewModel) this.receiver).devicesUpdateListener();
    }

    @Override
    public final String getName() {
        return "devicesUpdateListener";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(O2ChromecastViewModel.class);
    }

    @Override
    public final String getSignature() {
        return "devicesUpdateListener()V";
    }
}
