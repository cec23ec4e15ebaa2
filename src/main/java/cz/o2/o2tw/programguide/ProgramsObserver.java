package cz.o2.o2tw.programguide;

import android.arch.lifecycle.Observer;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.unity.Program;

import java.util.List;

/**
 * The emitted resource is ignored; every emission only calls
 * BaseRecordingsViewModel.mergeData for the held view model.
 */
final class ProgramsObserver implements Observer<Resource<? extends List<Program>>> {
    final BaseRecordingsViewModel viewModel;

    ProgramsObserver(BaseRecordingsViewModel baseRecordingsViewModel) {
        viewModel = baseRecordingsViewModel;
    }

    public final void onChanged(Resource<? extends List<Program>> resource) {
        viewModel.mergeData();
    }
}
