/*
 * Passes spinner selection to ProgramViewModel. Picking an item selects the channel group at that
 * position, and losing the selection sets the group index LiveData to null.
 */
package cz.o2.o2tw.core.viewmodels;

import android.view.View;
import android.widget.AdapterView;

public final class ProgramSpinnerListener implements AdapterView.OnItemSelectedListener {
    final ProgramViewModel viewModel;

    ProgramSpinnerListener(ProgramViewModel programViewModel) {
        this.viewModel = programViewModel;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // Uses setValue, so it must run on the main thread, where spinner callbacks are delivered.
        this.viewModel.getGroupIndexLiveData().setValue(null);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        this.viewModel.selectChannelGroup(i);
    }
}
