/*
 * Click handler that tells the controller to pause; it throws UninitializedPropertyAccessException
 * if start() has not run.
 */
package cz.o2.o2tw.cast.viewmodels;

import android.view.View;

final class PauseClickListener implements View.OnClickListener {
    final ChromecastViewModel viewModel;

    PauseClickListener(ChromecastViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View view) {
        ChromecastViewModel.controllerOf(this.viewModel).sendPause();
    }
}
