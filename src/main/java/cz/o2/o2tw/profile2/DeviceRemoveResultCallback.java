/*
 * Result callback for a device removal. When invoked with a Boolean, it has the device management
 * fragment show a success or failure toast by message key.
 */
package cz.o2.o2tw.profile2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DeviceRemoveResultCallback extends Lambda implements Function1 {
    final DeviceManagementFragment owner;

    DeviceRemoveResultCallback(DeviceManagementFragment fragment) {
        super(1);
        this.owner = fragment;
    }

    public final void onResult(boolean success) {
        owner.showToast(success ? "profile.remove.device.success" : "profile.remove.device.failed");
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a Boolean; null or another type fails the cast or the unboxing.
        onResult(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }
}
