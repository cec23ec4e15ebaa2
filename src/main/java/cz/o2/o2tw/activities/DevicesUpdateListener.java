package cz.o2.o2tw.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Reference to ChromecastActivity.updateCastDeviceName for CastRouteManager's listeners. Two
 * references to the same activity are equal, so a new one removes the one added in onStart.
 */
final class DevicesUpdateListener extends FunctionReference implements Function0 {
    DevicesUpdateListener(ChromecastActivity activity) {
        super(0, activity);
    }

    @Override
    public Object invoke() {
        updateCastDeviceName();
        return Unit.INSTANCE;
    }

    public final void updateCastDeviceName() {
        ((ChromecastActivity) this.receiver).updateCastDeviceName();
    }

    @Override
    public final String getName() {
        return "updateCastDeviceName";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ChromecastActivity.class);
    }

    @Override
    public final String getSignature() {
        return "updateCastDeviceName()V";
    }
}
