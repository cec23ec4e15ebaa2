package cz.o2.o2tw.activities;

import android.arch.lifecycle.Observer;
import android.view.View;

import cz.o2.o2tw.R;

/**
 * Enables or disables the 30 s rewind button (rewind available) of the cast screen; null counts as disabled.
 */
final class ChromecastRewindObserver implements Observer<Boolean> {
    final ChromecastActivity activity;

    ChromecastRewindObserver(ChromecastActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Boolean enabled) {
        View button = this.activity.findViewById(R.id.button_rew);
        this.activity.setControlState(button, enabled != null && enabled.booleanValue());
    }
}
