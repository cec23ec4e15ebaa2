/*
 * Holds one EpgViewModel, given at construction, and serves as an Observer for a program-list
 * source so that each change reaches that view model.
 */
package cz.o2.o2tw.programguide;

import android.arch.lifecycle.Observer;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.unity.Program;

import java.util.List;

final class SchedulesRefreshObserver implements Observer<Resource<? extends List<Program>>> {
    final EpgViewModel viewModel;

    SchedulesRefreshObserver(EpgViewModel epgViewModel) {
        this.viewModel = epgViewModel;
    }

    /**
     * The resource is ignored; every emission, refreshes included, only calls
     * EpgViewModel.mergePrograms.
     */
    public final void onChanged(Resource<? extends List<Program>> resource) {
        viewModel.mergePrograms();
    }
}
