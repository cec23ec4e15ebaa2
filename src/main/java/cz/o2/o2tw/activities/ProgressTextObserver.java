package cz.o2.o2tw.activities;

import android.arch.lifecycle.Observer;
import android.widget.TextView;

import com.google.android.exoplayer2.util.Util;

import cz.o2.o2tw.R;

/**
 * While the user drags the seek bar, shows the dragged position (seconds on the bar) as the
 * passed time.
 */
final class ProgressTextObserver implements Observer<Integer> {
    final ChromecastActivity activity;

    ProgressTextObserver(ChromecastActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Integer progress) {
        if (progress == null) {
            return;
        }
        TextView timePassed = this.activity.findViewById(R.id.textView_timePassed);
        timePassed.setText(Util.getStringForTime(this.activity.getFormatBuilder(), this.activity.getFormatter(), progress.intValue() * 1000L));
    }
}
