/*
 * Feeds each (position, duration) pair from the controller's position LiveData into the playback
 * controls' updatePosition.
 */
package cz.o2.o2tw.cast.viewmodels;

import android.arch.lifecycle.Observer;

final class ProgressObserver<T> implements Observer {
    final ChromecastViewModel viewModel;

    ProgressObserver(ChromecastViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Null pairs are skipped; otherwise both halves are unboxed, so Pair(5000, 60000) becomes
     * updatePosition(5000, 60000).
     */
    public final void onChanged(kotlin.Pair<Long, Long> progress) {
        if (progress != null) {
            ChromecastViewModel.castControlsOf(this.viewModel).updatePosition(((Number) progress.getFirst()).longValue(), ((Number) progress.getSecond()).longValue());
        }
    }

    @Override
    public void onChanged(Object value) {
        // Raw Observer bridge: any value that is not a Pair throws ClassCastException.
        onChanged((kotlin.Pair) value);
    }
}
