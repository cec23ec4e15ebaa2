/*
 * Click handler that passes a fresh SeekToAdapterTwo to the controls' emitEndFraction;
 * castControlsOf throws before start().
 */
package cz.o2.o2tw.cast.viewmodels;

import android.view.View;

final class SkipForwardClickListener implements View.OnClickListener {
    final ChromecastViewModel viewModel;

    SkipForwardClickListener(ChromecastViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View view) {
        ChromecastViewModel.castControlsOf(this.viewModel).emitEndFraction(new SeekToAdapterTwo(this.viewModel));
    }
}
