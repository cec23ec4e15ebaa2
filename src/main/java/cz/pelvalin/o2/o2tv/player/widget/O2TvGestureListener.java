/*
 * Gesture callbacks for the player view. A touch down toggles the controller, double taps are
 * consumed and passed to the view's handleDoubleTap, and long presses fall back to the default
 * behaviour.
 */
package cz.pelvalin.o2.o2tv.player.widget;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.GestureDetector;
import android.view.MotionEvent;

class O2TvGestureListener extends GestureDetector.SimpleOnGestureListener {
    O2TvGestureListener(O2TvPlayerView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(@NonNull MotionEvent e) {
        // Acts only on the initial ACTION_DOWN, and only when the controller is in use and a
        // player is attached; otherwise it returns false and does not consume the touch.
        if (view.useController && view.player != null && e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Handle the single tap
            if (!view.controller.isVisible()) {
                view.maybeShowController(true);
            } else if (view.controllerHideOnTouch) {
                view.controller.hide();
            }
            // The event is consumed
            return true;
        }
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(@NonNull MotionEvent e) {
        // Consumes every event of a double-tap sequence.
        return true;
    }

    @Override
    public void onLongPress(@Nullable MotionEvent e) {
        super.onLongPress(e);
    }

    @Override
    public boolean onDoubleTap(@NonNull MotionEvent e) {
        view.handleDoubleTap(true);
        return true;
    }

    final O2TvPlayerView view;
}
