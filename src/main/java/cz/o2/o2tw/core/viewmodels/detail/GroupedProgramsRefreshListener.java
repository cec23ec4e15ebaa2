/*
 * Click listener that triggers a refresh on the grouped programs controller; the view argument is
 * never read.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import android.view.View;

final class GroupedProgramsRefreshListener implements View.OnClickListener {

    final GroupedProgramsViewModel viewModel;

    GroupedProgramsRefreshListener(GroupedProgramsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View view) {
        GroupedProgramsViewModel.getController(viewModel).refresh();
    }
}
