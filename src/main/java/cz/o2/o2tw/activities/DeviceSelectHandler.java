package cz.o2.o2tw.activities;

import cz.o2.o2tw.core.models.view.remote.RemoteDevice;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a device pick into the one-argument callback form; the value invoke returns carries no
 * meaning.
 */
final class DeviceSelectHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    final MainActivity mainActivity;

    DeviceSelectHandler(MainActivity mainActivity) {
        super(1);
        this.mainActivity = mainActivity;
    }

    /**
     * Forwards the chosen device to the remote view model.
     */
    public final void onDeviceSelected(RemoteDevice device) {
        Intrinsics.checkParameterIsNotNull(device, "it");
        MainActivity.getRemoteViewModel(mainActivity).selectDevice(device);
    }

    @Override
    public Object invoke(Object o) {
        // Any argument that is not a RemoteDevice fails here with ClassCastException.
        onDeviceSelected((RemoteDevice) o);
        return kotlin.Unit.INSTANCE;
    }

}
