/*
 * Result callback for a device rename, invoked with a Boolean. It reaches the fragment through the
 * rename listener's fragment field and asks it to show a success or failure toast.
 */
package cz.o2.o2tw.profile2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DeviceRenameResultCallback extends Lambda implements Function1 {
    final DeviceRenameListener owner;

    DeviceRenameResultCallback(DeviceRenameListener fragment) {
        super(1);
        this.owner = fragment;
    }

    public final void onResult(boolean success) {
        // True picks the success key and false picks the failure key; showToast receives the key,
        // not resolved text.
        owner.fragment.showToast(success ? "profile.rename.device.success" : "profile.rename.device.failed");
    }

    @Override
    public Object invoke(Object obj) {
        onResult(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }
}
