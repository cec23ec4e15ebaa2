package cz.o2.o2tw.programguide;

import android.arch.lifecycle.Observer;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.unity.Program;

import java.util.List;

final class SchedulesObserver implements Observer<Resource<? extends List<Program>>> {
    final EpgViewModel viewModel;

    SchedulesObserver(EpgViewModel epgViewModel) {
        this.viewModel = epgViewModel;
    }

    /**
     * The resource is ignored; every emission only calls EpgViewModel.mergePrograms on the view
     * model.
     */
    public final void onChanged(Resource<? extends List<Program>> resource) {
        viewModel.mergePrograms();
    }
}
