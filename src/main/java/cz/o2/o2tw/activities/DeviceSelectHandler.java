/*
 * Turns a device picked in the device list into a call to the activity's remote view model. invoke
 * is the entry point; it delegates to onDeviceSelected, which rejects null before calling
 * onRemoteDeviceSelected.
 */
package cz.o2.o2tw.activities;

import cz.o2.o2tw.core.models.view.remote.RemoteDevice;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a device pick into the one-argument callback form; the value invoke returns carries no
 * meaning.
 */
final class DeviceSelectHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<RemoteDevice, kotlin.Unit> {

    final MainActivity mainActivity;

    DeviceSelectHandler(MainActivity mainActivity) {
        // The 1 passed to Lambda is the arity, matching Function1.
        super(1);
        this.mainActivity = mainActivity;
    }

    public final void onDeviceSelected(RemoteDevice device) {
        // A null device throws here, before the view model is reached.
        Intrinsics.checkParameterIsNotNull(device, "it");
        MainActivity.getRemoteViewModel(mainActivity).onRemoteDeviceSelected(device);
    }

    @Override
    public kotlin.Unit invoke(RemoteDevice o) {
        onDeviceSelected(o);
        return kotlin.Unit.INSTANCE;
    }

}
