/*
 * An observer that copies every RemoteDevice it receives, null included, into the view model's
 * selectedRemoteDevice with setValue. LiveData calls observers on the main thread, which setValue
 * requires.
 */
package cz.o2.o2tw.core.viewmodels;

import android.arch.lifecycle.Observer;

import cz.o2.o2tw.core.models.view.remote.RemoteDevice;

/**
 * Publishes each device the registry selects to the player controls.
 */
final class RemoteDeviceObserver<T> implements Observer<RemoteDevice> {
    final O2PlayerFragmentViewModel viewModel;

    RemoteDeviceObserver(O2PlayerFragmentViewModel o2PlayerFragmentViewModel) {
        this.viewModel = o2PlayerFragmentViewModel;
    }

    @Override
    public final void onChanged(RemoteDevice remoteDevice) {
        this.viewModel.getSelectedRemoteDevice().setValue(remoteDevice);
    }
}
