/*
 * On click, asks the home view model's repository to refresh. The clicked view is ignored, and
 * nothing is posted here.
 */
package cz.o2.o2tw.core.viewmodels;

import android.view.View;

final class HomeRefreshClickListener implements View.OnClickListener {
    final HomeViewModel viewModel;

    HomeRefreshClickListener(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public final void onClick(View view) {
        HomeViewModel.repositoryOf(this.viewModel).refresh();
    }
}
