package cz.o2.o2tw.activities;

import android.arch.lifecycle.Observer;

import cz.o2.o2tw.core.viewmodels.O2ChromecastViewModel;

/**
 * Closes the cast screen on the view model's close event (close button, or the service closing
 * the controller when the session ends).
 */
final class PlayerStateObserver implements Observer<O2ChromecastViewModel.Event> {
    final ChromecastActivity activity;

    PlayerStateObserver(ChromecastActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(O2ChromecastViewModel.Event event) {
        if (event instanceof O2ChromecastViewModel.Event.CloseEvent) {
            this.activity.finish();
        }
    }
}
