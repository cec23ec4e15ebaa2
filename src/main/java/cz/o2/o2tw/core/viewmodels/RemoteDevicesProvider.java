/*
 * Zero-argument function that returns the devices LiveData of the view model's cast state. Callers
 * get the remote devices as an observable value each time it is invoked, rather than as a list
 * snapshot.
 */
package cz.o2.o2tw.core.viewmodels;

import android.arch.lifecycle.LiveData;

import cz.o2.o2tw.core.models.view.remote.RemoteDevice;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class RemoteDevicesProvider extends Lambda<LiveData<List<? extends RemoteDevice>>> implements Function0<LiveData<List<? extends RemoteDevice>>> {
    final O2PlayerFragmentViewModel viewModel;

    RemoteDevicesProvider(O2PlayerFragmentViewModel o2PlayerFragmentViewModel) {
        super(0);
        this.viewModel = o2PlayerFragmentViewModel;
    }

    @Override
    public final LiveData<List<? extends RemoteDevice>> invoke() {
        return (LiveData) O2PlayerFragmentViewModel.getCastState(this.viewModel).getDevices();
    }
}
