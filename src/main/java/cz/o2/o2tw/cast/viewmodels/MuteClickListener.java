package cz.o2.o2tw.cast.viewmodels;

import android.view.View;

/**
 * The cast screen's mute button: toggles the mute state of the cast session.
 */
final class MuteClickListener implements View.OnClickListener {
    final ChromecastViewModel viewModel;

    MuteClickListener(ChromecastViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View view) {
        ChromecastViewModel.controllerOf(this.viewModel).sendMuteToggle();
    }
}
