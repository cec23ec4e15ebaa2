/*
 * AppBarLayout behavior that stops non-touch (fling) nested scrolling once the app bar reaches its
 * fully expanded or fully collapsed edge. Both overrides let the superclass handle the step first
 * and then pass the vertical delta to stopNestedScrollAtEdge, so the edge check sees the offset
 * after that step.
 */
package cz.o2.o2tw.utils;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * Fixes appbar layout scrolling - nested scrolling interferes with non-nested one
 */
public final class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void stopNestedScrollAtEdge(int dy, AppBarLayout child, View target, int type) {
        // Touch-driven scrolls are left alone; only TYPE_NON_TOUCH scrolls are stopped here.
        if (type == ViewCompat.TYPE_NON_TOUCH) {

            int offset = getTopAndBottomOffset();
            // Offset 0 is fully expanded and -getTotalScrollRange() is fully collapsed. For
            // example, with a range of 200, a downward step (dy > 0) at offset -200 stops the
            // fling, and so does an upward step at offset 0.
            if ((dy < 0 && offset == 0) ||
                    dy > 0 && offset == -child.getTotalScrollRange()) {
                // Stop nested scrolling as we are at the top or the bottom edge
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        stopNestedScrollAtEdge(dy, child, target, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // Only the unconsumed vertical delta is checked, so only movement the target could not
        // take itself can end the fling.
        stopNestedScrollAtEdge(dyUnconsumed, child, target, type);
    }
}
