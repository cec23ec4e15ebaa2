/*
 * Touch listener that sends every touch on the view to the view's gesture detector; the detector's
 * return value decides whether the touch counts as consumed.
 */
package cz.pelvalin.o2.o2tv.player.widget;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;

class O2TvTouchListener implements View.OnTouchListener {
    /**
     * Suppressed because touches are handled without calling performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(@NonNull View v, @NonNull MotionEvent event) {

        // View touch events are handed to the gesture detector
        return view.gestureDetector.onTouchEvent(event);
    }

    O2TvTouchListener(O2TvPlayerView view) {
        this.view = view;
    }

    final O2TvPlayerView view;
}
