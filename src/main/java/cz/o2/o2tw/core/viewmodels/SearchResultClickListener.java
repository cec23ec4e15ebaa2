/*
 * Any click on the attached view asks the search result view model to refresh; the clicked view
 * itself is ignored.
 */
package cz.o2.o2tw.core.viewmodels;

import android.view.View;

final class SearchResultClickListener implements View.OnClickListener {
    final SearchResultViewModel viewModel;

    SearchResultClickListener(SearchResultViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final void onClick(View it) {
        this.viewModel.refresh();
    }
}
