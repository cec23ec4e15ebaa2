/*
 * Click handler that passes a fresh SeekToAdapterThree to the controls' emitRewindFraction;
 * castControlsOf throws before start().
 */
package cz.o2.o2tw.cast.viewmodels;

import android.view.View;

final class RewindClickListener implements View.OnClickListener {
    final ChromecastViewModel viewModel;

    RewindClickListener(ChromecastViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View view) {
        ChromecastViewModel.castControlsOf(this.viewModel).emitRewindFraction(new SeekToAdapterThree(this.viewModel));
    }
}
