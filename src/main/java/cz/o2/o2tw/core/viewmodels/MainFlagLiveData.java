package cz.o2.o2tw.core.viewmodels;

import android.arch.lifecycle.LiveData;

final class MainFlagLiveData extends e.e.b.m implements e.e.a.a_2 {
    final MainViewModel mainViewModel;

    MainFlagLiveData(MainViewModel mainViewModel) {
        super(0);
        this.mainViewModel = mainViewModel;
    }

    @Override
    public final LiveData<Boolean> b() {
        return MainViewModel.access$getLiveDataSource$p(this.mainViewModel).getMainFlag();
    }
}
