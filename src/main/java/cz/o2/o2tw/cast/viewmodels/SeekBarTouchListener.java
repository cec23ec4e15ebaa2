/*
 * Seek bar listener that ignores progress changes and the start of a touch, and seeks only when
 * the user releases the bar.
 */
package cz.o2.o2tw.cast.viewmodels;

import android.widget.SeekBar;

public final class SeekBarTouchListener implements SeekBar.OnSeekBarChangeListener {
    final ChromecastViewModel viewModel;

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    SeekBarTouchListener(ChromecastViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        ChromecastViewModel chromecastViewModel = this.viewModel;
        int progress = seekBar != null ? seekBar.getProgress() : 0;
        // without a bar the divisor falls back to the progress itself
        int max = progress;
        if (seekBar != null) {
            max = seekBar.getMax();
        }
        // The fraction is progress over max, so 30 of 120 gives 0.25; with no bar both values are
        // 0 and 0.0/0.0 gives NaN, and a max of 0 with progress above 0 gives Infinity.
        chromecastViewModel.seekToFraction(((double) progress) / ((double) max));
    }
}
