/*
 * Forwards each PVR program resource to the view model's PVR LiveData with postValue. On a
 * successful resource it also sets the loading flag to true.
 */
package cz.o2.o2tw.core.viewmodels;

import android.arch.lifecycle.Observer;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.nangu.PvrProgram;

final class PvrProgramObserver implements Observer<Resource<PvrProgram>> {
    final O2PlayerFragmentViewModel viewModel;

    PvrProgramObserver(O2PlayerFragmentViewModel o2PlayerFragmentViewModel) {
        this.viewModel = o2PlayerFragmentViewModel;
    }

    @Override
    public final void onChanged(Resource<PvrProgram> resource) {
        this.viewModel.getPvrProgramsData().postValue(resource);
        if (resource != null) {
            if (resource.isSuccess()) {
                // Unlike the postValue above, setValue writes at once and must be called on the
                // main thread.
                this.viewModel.getLoadingData().setValue(Boolean.valueOf(true));
            }
        }
    }
}
