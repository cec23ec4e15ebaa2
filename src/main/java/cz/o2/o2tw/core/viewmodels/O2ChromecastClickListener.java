package cz.o2.o2tw.core.viewmodels;

import android.view.View;

/**
 * The cast screen's stop button: stops the cast session through the controller. The service then
 * closes the controller, which closes the screen.
 */
final class O2ChromecastClickListener implements View.OnClickListener {
    final O2ChromecastViewModel viewModel;

    O2ChromecastClickListener(O2ChromecastViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View view) {
        this.viewModel.stop();
    }
}
