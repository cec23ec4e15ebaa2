/*
 * Click listener that tells the history grid controller to refresh whenever the bound view is
 * tapped.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import android.view.View;

final class HistoryGridRefreshListener implements View.OnClickListener {

    final HistoryGridViewModel viewModel;

    HistoryGridRefreshListener(HistoryGridViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View it) {
        HistoryGridViewModel.getController(viewModel).refresh();
    }
}
