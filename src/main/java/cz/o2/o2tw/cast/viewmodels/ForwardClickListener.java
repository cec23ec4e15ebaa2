package cz.o2.o2tw.cast.viewmodels;

import android.view.View;

final class ForwardClickListener implements View.OnClickListener {
    final ChromecastViewModel viewModel;

    ForwardClickListener(ChromecastViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View view) {
        // Each click passes a new seekTo adapter to emitForwardFraction. Throws NullPointerException
        // before start().
        ChromecastViewModel.castControlsOf(this.viewModel).emitForwardFraction(new SeekToAdapterFour(this.viewModel));
    }
}
