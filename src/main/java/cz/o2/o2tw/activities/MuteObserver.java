package cz.o2.o2tw.activities;

import android.arch.lifecycle.Observer;
import android.widget.ImageButton;

import cz.o2.o2tw.R;

/**
 * Shows the cast session's mute state on the mute button; null counts as not muted.
 */
final class MuteObserver implements Observer<Boolean> {
    final ChromecastActivity activity;

    MuteObserver(ChromecastActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Boolean muted) {
        ImageButton button = this.activity.findViewById(R.id.button_toggleMute);
        button.setImageResource(muted != null && muted.booleanValue() ? R.drawable.ic_volume_mute_white : R.drawable.ic_volume_up_white);
    }
}
