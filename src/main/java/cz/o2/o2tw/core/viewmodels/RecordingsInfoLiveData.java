package cz.o2.o2tw.core.viewmodels;

import android.arch.lifecycle.LiveData;

import cz.o2.o2tw.core.models.nangu.RecordingsInfo;
import cz.o2.o2tw.common.Resource;

final class RecordingsInfoLiveData extends e.e.b.m implements e.e.a.a_2 {
    final RecordingsViewModel viewModel;

    RecordingsInfoLiveData(RecordingsViewModel recordingsViewModel) {
        super(0);
        this.viewModel = recordingsViewModel;
    }

    @Override
    public final LiveData<Resource<RecordingsInfo>> b() {
        return RecordingsViewModel.access$getController$p(this.viewModel).refresh();
    }
}
