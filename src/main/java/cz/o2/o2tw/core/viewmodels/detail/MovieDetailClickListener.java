/*
 * On any click, asks the movie detail controller to reload all of its data through refreshAll.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import android.view.View;

final class MovieDetailClickListener implements View.OnClickListener {

    final MovieDetailViewModel viewModel;

    MovieDetailClickListener(MovieDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View it) {
        MovieDetailViewModel.getController(viewModel).refreshAll();
    }

}
