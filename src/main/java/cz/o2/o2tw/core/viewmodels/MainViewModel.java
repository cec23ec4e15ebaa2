/*
 * Main screen view model for remote devices. It reads connection, selection and device data from
 * the shared RemoteDeviceRegistry instance and turns user actions into one-shot events. The three
 * derived LiveData values are created lazily, on first access, by helper objects that receive this
 * view model. reconnectEvent carries reconnect requests to the view, and remoteDeviceEvent carries
 * the chosen device.
 */
package cz.o2.o2tw.core.viewmodels;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;

import cz.o2.o2tw.core.models.view.remote.RemoteDevice;
import cz.o2.o2tw.remote.RemoteDeviceRegistry;
import cz.o2.o2tw.common.SingleLiveEvent;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class MainViewModel extends AndroidViewModel {

    private RemoteDeviceRegistry registry;
    private final SingleLiveEvent<Boolean> reconnectEvent;
    private final SingleLiveEvent<RemoteDevice> remoteDeviceEvent;
    /**
     * Lazy holders: getValue builds the LiveData on the first call and returns that same instance
     * afterwards.
     */
    private final Lazy currentSessionIsActiveData;
    private final Lazy remoteButtonVisibilityData;
    private final Lazy remoteDevicesData;

    public MainViewModel(Application application) {
        super(application);
        registry = RemoteDeviceRegistry.INSTANCE;
        reconnectEvent = new SingleLiveEvent();
        remoteDeviceEvent = new SingleLiveEvent();
        currentSessionIsActiveData = LazyKt.lazy(new MainFlagLiveData(this));
        remoteButtonVisibilityData = LazyKt.lazy(new ExtraFlagLiveData(this));
        remoteDevicesData = LazyKt.lazy(new RemoteDevicesLiveData(this));
    }

    public static final RemoteDeviceRegistry registryOf(MainViewModel model) {
        return model.registry;
    }

    public final LiveData<Boolean> getCurrentSessionIsActiveData() {
        return (LiveData) currentSessionIsActiveData.getValue();
    }

    public final void onRemoteDeviceSelected(RemoteDevice remoteDevice) {
        // A reconnect is requested only when the registry returns true for the selection.
        if (registry.selectDevice(remoteDevice)) {
            reconnectEvent.call();
        }
    }

    public final LiveData<Boolean> getRemoteButtonVisibilityData() {
        return (LiveData) remoteButtonVisibilityData.getValue();
    }

    public final SingleLiveEvent<RemoteDevice> getRemoteDeviceEvent() {
        return remoteDeviceEvent;
    }

    public final LiveData<List<RemoteDevice>> getRemoteDevicesData() {
        return (LiveData) remoteDevicesData.getValue();
    }

    public final SingleLiveEvent<Boolean> getReconnectEvent() {
        return reconnectEvent;
    }

    public final void onRemoteButtonClicked() {
        // areEqual treats a null connection value as not connected. For example, if the connected
        // value is null, the check is false and the else branch requests a reconnect.
        if (Intrinsics.areEqual((Boolean)registry.getConnected().getValue(), true)) {
            RemoteDevice value = (RemoteDevice)registry.getSelectedDevice().getValue();
            // When the device is connected but none is selected, nothing is emitted.
            if (value != null) remoteDeviceEvent.setValue(value);

        } else {
            reconnectEvent.call();
        }
    }
}
