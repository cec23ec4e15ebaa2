package cz.o2.o2tw.activities;

import cz.o2.o2tw.core.models.view.remote.RemoteDevice;

import e.e.b.l;

/**
 * Adapts a device pick into the one-argument callback form; the value b returns carries no
 * meaning.
 */
final class DeviceSelectHandler extends e.e.b.m implements e.e.a.b_2 {

    final MainActivity mainActivity;

    DeviceSelectHandler(MainActivity mainActivity) {
        super(1);
        this.mainActivity = mainActivity;
    }

    /**
     * Forwards the chosen device to the remote view model.
     */
    public final void onDeviceSelected(RemoteDevice device) {
        l.b(device, "it");
        MainActivity.getRemoteViewModel(mainActivity).selectDevice(device);
    }

    @Override
    public Object b(Object o) {
        // Any argument that is not a RemoteDevice fails here with ClassCastException.
        onDeviceSelected((RemoteDevice) o);
        return e.s.a;
    }

}
