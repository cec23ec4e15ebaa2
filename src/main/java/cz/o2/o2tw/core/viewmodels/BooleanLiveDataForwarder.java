/*
 * Observer that copies each Boolean it receives, null included, into the view model's loading
 * LiveData. It uses postValue, so the write is queued to the main thread.
 */
package cz.o2.o2tw.core.viewmodels;

import android.arch.lifecycle.Observer;

final class BooleanLiveDataForwarder implements Observer<Boolean> {
    final O2PlayerFragmentViewModel viewModel;

    BooleanLiveDataForwarder(O2PlayerFragmentViewModel o2PlayerFragmentViewModel) {
        this.viewModel = o2PlayerFragmentViewModel;
    }

    @Override
    public final void onChanged(Boolean bool) {
        this.viewModel.getLoadingData().postValue(bool);
    }
}
