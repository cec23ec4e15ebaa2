package cz.o2.o2tw.programguide;

import android.arch.lifecycle.Observer;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.nangu.PvrProgram;

import java.util.List;

final class PvrSchedulesObserver implements Observer<Resource<? extends List<PvrProgram>>> {
    final EpgViewModel viewModel;

    PvrSchedulesObserver(EpgViewModel epgViewModel) {
        this.viewModel = epgViewModel;
    }

    /**
     * The resource is ignored; any emission only calls EpgViewModel.mergePrograms for the held
     * view model.
     */
    public final void onChanged(Resource<? extends List<PvrProgram>> resource) {
        viewModel.mergePrograms();
    }
}
