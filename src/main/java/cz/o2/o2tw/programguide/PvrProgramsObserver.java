package cz.o2.o2tw.programguide;

import android.arch.lifecycle.Observer;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.nangu.PvrProgram;

import java.util.List;

/**
 * The PVR list is ignored; any emission, whatever its data or status, only calls mergeData
 * on the view model.
 */
final class PvrProgramsObserver implements Observer<Resource<? extends List<PvrProgram>>> {
    final BaseRecordingsViewModel viewModel;

    PvrProgramsObserver(BaseRecordingsViewModel baseRecordingsViewModel) {
        viewModel = baseRecordingsViewModel;
    }

    public final void onChanged(Resource<? extends List<PvrProgram>> resource) {
        viewModel.mergeData();
    }
}
