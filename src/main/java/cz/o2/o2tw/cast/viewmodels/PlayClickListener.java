/*
 * Click handler that tells the controller to play; it throws UninitializedPropertyAccessException
 * if start() has not run.
 */
package cz.o2.o2tw.cast.viewmodels;

import android.view.View;

final class PlayClickListener implements View.OnClickListener {
    final ChromecastViewModel viewModel;

    PlayClickListener(ChromecastViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View view) {
        ChromecastViewModel.controllerOf(this.viewModel).sendPlay();
    }
}
