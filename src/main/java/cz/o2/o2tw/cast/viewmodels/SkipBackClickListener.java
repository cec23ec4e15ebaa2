package cz.o2.o2tw.cast.viewmodels;

import android.view.View;

final class SkipBackClickListener implements View.OnClickListener {
    final ChromecastViewModel viewModel;

    SkipBackClickListener(ChromecastViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View view) {
        // Each click hands a new seekTo adapter to emitStartFraction. Throws
        // NullPointerException before start().
        ChromecastViewModel.castControlsOf(this.viewModel).emitStartFraction(new SeekToAdapterOne(this.viewModel));
    }
}
