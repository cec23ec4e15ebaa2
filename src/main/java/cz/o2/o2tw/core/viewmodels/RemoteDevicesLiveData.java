/*
 * No-argument function that returns the remote devices LiveData of the registry reached through
 * MainViewModel.registryOf. It looks up the registry again on each call instead of caching it.
 */
package cz.o2.o2tw.core.viewmodels;

import android.arch.lifecycle.LiveData;

import cz.o2.o2tw.core.models.view.remote.RemoteDevice;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RemoteDevicesLiveData extends Lambda implements Function0 {
    final MainViewModel mainViewModel;

    RemoteDevicesLiveData(MainViewModel mainViewModel) {
        super(0);
        this.mainViewModel = mainViewModel;
    }

    @Override
    public final LiveData<List<RemoteDevice>> invoke() {
        return MainViewModel.registryOf(this.mainViewModel).getDevices();
    }
}
