/*
 * Click listener that ignores which view was clicked and calls clearCache on its ProgramViewModel.
 */
package cz.o2.o2tw.core.viewmodels;

import android.view.View;

final class ProgramClickListener implements View.OnClickListener {
    final ProgramViewModel viewModel;

    ProgramClickListener(ProgramViewModel programViewModel) {
        this.viewModel = programViewModel;
    }

    @Override
    public final void onClick(View view) {
        this.viewModel.clearCache();
    }
}
