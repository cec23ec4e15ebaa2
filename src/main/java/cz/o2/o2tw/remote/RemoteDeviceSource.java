/*
 * Contract for one kind of remote playback target, generic in its device type: it lists devices,
 * reports and changes the selection, reports connection and enabled state, and accepts an update
 * callback.
 */
package cz.o2.o2tw.remote;

import cz.o2.o2tw.core.models.view.remote.RemoteDevice;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface RemoteDeviceSource<T extends RemoteDevice> {

    void addDevicesListener(@NotNull Function0<Unit> listener);

    @NotNull
    List<T> getDevices();

    @NotNull
    String getName();

    @Nullable
    T getSelectedDevice();

    boolean isConnected();

    boolean isEnabled();

    void selectDevice(@Nullable T device);
}
