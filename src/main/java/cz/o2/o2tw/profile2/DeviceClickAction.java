/*
 * One-argument function that, when invoked with the clicked view, asks the device management
 * fragment to show the menu for one paired device. It passes the device id, the device name and
 * whether this is the device in use.
 */
package cz.o2.o2tw.profile2;

import android.view.View;

import cz.o2.o2tw.core.models.nangu.PairedDevice;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DeviceClickAction extends Lambda implements Function1 {
    final DeviceManagementFragment owner;
    final PairedDevice device;
    final boolean isCurrentDevice;

    DeviceClickAction(DeviceManagementFragment fragment, PairedDevice device, boolean isCurrentDevice) {
        super(1);
        this.owner = fragment;
        this.device = device;
        this.isCurrentDevice = isCurrentDevice;
    }

    public final void onClick(View it) {
        Intrinsics.checkParameterIsNotNull(it, "view");
        String deviceId = device.getDeviceId();
        String deviceName = device.getDeviceName();
        // A null device name is passed as an empty string, so the menu always gets a non-null
        // name.
        owner.showDeviceMenu(it, deviceId, deviceName == null ? "" : deviceName, isCurrentDevice);
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is cast to View, so any other type throws ClassCastException; Unit is
        // returned to satisfy Function1.
        onClick((View) obj);
        return Unit.INSTANCE;
    }
}
