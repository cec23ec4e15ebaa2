/*
 * On any click, calls clear on the movie grid controller, not refresh; the clicked view is
 * ignored.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import android.view.View;

final class MovieGridClickListener implements View.OnClickListener {

    final MovieGridViewModel viewModel;

    MovieGridClickListener(MovieGridViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View it) {
        MovieGridViewModel.getController(viewModel).clear();
    }

}
