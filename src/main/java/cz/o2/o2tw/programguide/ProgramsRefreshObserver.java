package cz.o2.o2tw.programguide;

import android.arch.lifecycle.Observer;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.unity.Program;

import java.util.List;

/**
 * The resource itself is ignored; every emission, refreshes included, only calls mergeData
 * for the held view model.
 */
final class ProgramsRefreshObserver implements Observer<Resource<? extends List<Program>>> {
    final BaseRecordingsViewModel viewModel;

    ProgramsRefreshObserver(BaseRecordingsViewModel baseRecordingsViewModel) {
        viewModel = baseRecordingsViewModel;
    }

    public final void onChanged(Resource<? extends List<Program>> resource) {
        viewModel.mergeData();
    }
}
