package cz.o2.o2tw.cast.viewmodels;

import android.arch.lifecycle.Observer;

final class ProgressObserver<T> implements Observer {
    final ChromecastViewModel viewModel;

    ProgressObserver(ChromecastViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final void onChanged(e.k<Long, Long> progress) {
        // Null values are skipped, so the controls keep their last position.
        if (progress != null) {
            ChromecastViewModel.castControlsOf(this.viewModel).updatePosition(((Number) progress.c()).longValue(), ((Number) progress.d()).longValue());
        }
    }

    @Override
    public void onChanged(Object value) {
        // Raw Observer bridge: any value that is not an e.k throws ClassCastException.
        onChanged((e.k) value);
    }
}
