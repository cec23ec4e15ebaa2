/*
 * Click handler that ignores the clicked view and asks the detail view model's controller to
 * reload.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import android.view.View;

final class ProgramDetailClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
        this.viewModel.getController().reload();
    }

    ProgramDetailClickListener(AbstractProgramDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    final AbstractProgramDetailViewModel viewModel;
}
