package cz.o2.o2tw.core.viewmodels;

import android.arch.lifecycle.LiveData;

import cz.o2.o2tw.core.models.nangu.PvrProgram;
import cz.o2.o2tw.common.Resource;

import java.util.List;

final class RecordingsPrimaryLiveData extends e.e.b.m implements e.e.a.a_2 {
    final RecordingsViewModel viewModel;

    RecordingsPrimaryLiveData(RecordingsViewModel recordingsViewModel) {
        super(0);
        this.viewModel = recordingsViewModel;
    }

    @Override
    public final LiveData<Resource<List<PvrProgram>>> b() {
        return RecordingsViewModel.access$getController$p(this.viewModel).getLiveData();
    }
}
