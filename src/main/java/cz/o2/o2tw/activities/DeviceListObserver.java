/*
 * Pushes each new list of remote devices into the activity's device adapter, so the list UI
 * follows the observed data.
 */
package cz.o2.o2tw.activities;

import android.arch.lifecycle.Observer;

import cz.o2.o2tw.core.models.view.remote.RemoteDevice;

import java.util.List;

final class DeviceListObserver<T> implements Observer<List<? extends RemoteDevice>> {

    final MainActivity mainActivity;

    DeviceListObserver(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onChanged(List<? extends RemoteDevice> it) {
        // The list is handed over as is, so an empty or null value goes straight to setItems.
        MainActivity.getRemoteDeviceAdapter(mainActivity).setItems(it);
    }

}
