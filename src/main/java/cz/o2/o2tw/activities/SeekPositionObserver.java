/*
 * Each position and duration pair from the cast session updates the seek bar and both time labels.
 * The bar works in whole seconds, while the labels are formatted from the raw milliseconds.
 */
package cz.o2.o2tw.activities;

import android.arch.lifecycle.Observer;
import android.widget.TextView;

import com.google.android.exoplayer2.util.Util;

import cz.o2.o2tw.R;
import cz.pelvalin.o2.o2tv.player.widget.PlayerSeekBar;

import kotlin.Pair;

/**
 * Moves the visible seek bar (in seconds) and the time labels to the session's position and
 * duration in milliseconds; null keeps the last values.
 */
final class SeekPositionObserver implements Observer<Pair<Long, Long>> {
    final ChromecastActivity activity;

    SeekPositionObserver(ChromecastActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Pair<Long, Long> progress) {
        if (progress == null) {
            return;
        }
        long position = progress.getFirst().longValue();
        long duration = progress.getSecond().longValue();
        // There may be no seek bar to move; the time labels are still updated.
        PlayerSeekBar seekBar = this.activity.getCurrentSeekBar();
        if (seekBar != null) {
            // Integer division truncates, so a 125,900 ms duration gives a bar max of 125 and a
            // 30,999 ms position gives progress 30.
            seekBar.setMax((int) (duration / 1000));
            seekBar.setProgress((int) (position / 1000));
        }
        TextView timePassed = this.activity.findViewById(R.id.textView_timePassed);
        timePassed.setText(Util.getStringForTime(this.activity.getFormatBuilder(), this.activity.getFormatter(), position));
        TextView timeLeft = this.activity.findViewById(R.id.textView_timeLeft);
        // The remaining time is duration minus position, e.g. 125,900 − 30,000 = 95,900 ms.
        timeLeft.setText(Util.getStringForTime(this.activity.getFormatBuilder(), this.activity.getFormatter(), duration - position));
    }
}
