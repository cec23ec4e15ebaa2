package cz.o2.o2tw.core.viewmodels;

import android.arch.lifecycle.LiveData;

import cz.o2.o2tw.core.models.view.remote.RemoteDevice;

import java.util.List;

final class RemoteDevicesLiveData extends e.e.b.m implements e.e.a.a_2 {
    final MainViewModel mainViewModel;

    RemoteDevicesLiveData(MainViewModel mainViewModel) {
        super(0);
        this.mainViewModel = mainViewModel;
    }

    @Override
    public final LiveData<List<RemoteDevice>> b() {
        return MainViewModel.access$getLiveDataSource$p(this.mainViewModel).getRemoteDevices();
    }
}
