/*
 * Reacts to the selected remote device by opening the Chromecast screen when the device is a
 * ChromecastDevice.
 */
package cz.o2.o2tw.activities;

import android.arch.lifecycle.Observer;

import cz.o2.o2tw.core.models.view.remote.ChromecastDevice;
import cz.o2.o2tw.core.models.view.remote.RemoteDevice;

final class ChromecastDeviceObserver<T> implements Observer<RemoteDevice> {

    final MainActivity mainActivity;

    ChromecastDeviceObserver(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onChanged(RemoteDevice it) {
        // Other device types and null fail instanceof and are ignored.
        if (it instanceof ChromecastDevice) {
            ChromecastActivity.Companion.launch(mainActivity);
        }
    }

}
