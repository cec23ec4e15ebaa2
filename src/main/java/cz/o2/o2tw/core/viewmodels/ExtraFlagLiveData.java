package cz.o2.o2tw.core.viewmodels;

import android.arch.lifecycle.LiveData;

final class ExtraFlagLiveData extends e.e.b.m implements e.e.a.a_2 {
    final MainViewModel mainViewModel;

    ExtraFlagLiveData(MainViewModel mainViewModel) {
        super(0);
        this.mainViewModel = mainViewModel;
    }

    @Override
    public final LiveData<Boolean> b() {
        return MainViewModel.access$getLiveDataSource$p(this.mainViewModel).getExtraFlag();
    }
}
