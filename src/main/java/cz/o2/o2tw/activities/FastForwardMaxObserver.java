package cz.o2.o2tw.activities;

import android.arch.lifecycle.Observer;
import android.view.View;

import cz.o2.o2tw.R;

/**
 * Enables or disables the to-the-end button (start-over streams) of the cast screen; null counts as disabled.
 */
final class FastForwardMaxObserver implements Observer<Boolean> {
    final ChromecastActivity activity;

    FastForwardMaxObserver(ChromecastActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Boolean enabled) {
        View button = this.activity.findViewById(R.id.button_ffwd_max);
        this.activity.setControlState(button, enabled != null && enabled.booleanValue());
    }
}
