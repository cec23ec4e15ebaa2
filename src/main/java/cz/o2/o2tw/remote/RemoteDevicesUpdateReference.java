/*
 * A Kotlin function reference bound to one RemoteDeviceRegistry, where invoking it calls
 * updateState on that registry. The name, owner and signature it reports, together with the bound
 * receiver, are what FunctionReference compares in equals, so two instances bound to the same
 * registry compare equal.
 */
package cz.o2.o2tw.remote;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Function reference to {@code RemoteDeviceRegistry.onRemoteDevicesUpdate()}.
 */
final class RemoteDevicesUpdateReference extends FunctionReference implements Function0 {
    RemoteDevicesUpdateReference(RemoteDeviceRegistry remoteDeviceRegistry) {
        // Arity 0 matches Function0, and the registry is stored as the bound receiver that
        // invokeUpdate casts back.
        super(0, remoteDeviceRegistry);
    }

    @Override
    public Object invoke() {
        // Runs RemoteDeviceRegistry.updateState on the bound registry and returns Unit to satisfy
        // Function0.
        invokeUpdate();
        return Unit.INSTANCE;
    }

    public final void invokeUpdate() {
        ((RemoteDeviceRegistry) this.receiver).updateState();
    }

    @Override
    public final String getName() {
        return "onRemoteDevicesUpdate";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(RemoteDeviceRegistry.class);
    }

    @Override
    public final String getSignature() {
        return "onRemoteDevicesUpdate()V";
    }
}
