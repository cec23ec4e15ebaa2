package cz.o2.o2tw.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Completely ugly hack - it tracks down touch events so that it is able to decide intercepting between two nested
 * recyclers. It is handy for situations where you have vertical and horizontal scrolls, where one of them starts at
 * some item (and keeps going with it) and the second one starts intercepting some events, which the primary one should
 * receive.
 * Call [shouldIntercept] method with amount of movement during the event to do your magic.
 */

public abstract class CustomRecyclerView extends RecyclerView {

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Set only on ACTION_DOWN; every later event of the gesture is measured from this point.
     */
    private float mInitialTouchX;
    private float mInitialTouchY;

    /**
     * Gets absolute distances from the ACTION_DOWN point, so dx and dy are never negative.
     * Returning true takes the gesture from the children.
     */
    public abstract boolean shouldIntercept(float dx, float dy);

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean actionDown = (e.getAction() == MotionEvent.ACTION_DOWN);

        /**
         * This is the deal: we have two competing recycler views - one is vertical and the second one is horizontal.
         * Let's say there is a vertical one and in each of its' items, there is a horizontal one (nesting).
         *
         * First, we say in this method that parent should not intercept any event when ACTION_DOWN happens and after
         * that, our view does what it wants. When we are back in ACTION_DOWN, this code will set allow stealing of
         * controller in this view and the "super.onTouchEvent(e), does the magic - it takes either a horizontal or
         * vertical movement, based on user's movement
         */
        getParent().requestDisallowInterceptTouchEvent(actionDown);

        // A touch during a fling stops it, so the finger grabs the list instead of the fling
        // running on.
        if (actionDown && getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
            stopScroll();
        }

        super.onTouchEvent(e); // <- The essential part. Makes the magic happen.

        // ACTION_DOWN never intercepts and only records the start point; all other actions decide
        // from the distance moved since then.
        if (e.getAction() != MotionEvent.ACTION_DOWN) {
            float dx = Math.abs(e.getX() - mInitialTouchX);
            float dy = Math.abs(e.getY() - mInitialTouchY);
            return shouldIntercept(dx, dy);
        }
        mInitialTouchX = e.getX();
        mInitialTouchY = e.getY();
        return false;
    }
}
