package cz.o2.o2tw.utils;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Automatically hides footer on scrolling down and restores it on scrolling up.
 * Use in coordinatorLayout to watch for changes of its' child.
 * Use as custom class attr in layout config
 * <tag app:layout_behavior="cz.o2.o2tw.utils.ScrollAwareRecordingsFooterBehavior"/>
 */
public final class ScrollAwareRecordingsFooterBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * True while a show or hide animation runs. Scroll events are ignored meanwhile, so a new
     * animation never starts over a running one.
     */
    private boolean animating;

    public ScrollAwareRecordingsFooterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private FooterAnimatorListener createAnimatorListener(Function0<Unit> onEnd) {
        return new FooterAnimatorListener(this, onEnd);
    }

    /**
     * Restores view.
     * @param view given view
     */
    private void show(View view) {
        // Made visible first because a finished hide leaves the view INVISIBLE.
        view.setVisibility(View.VISIBLE);
        ViewCompat.animate(view)
                .translationY(0)
                .setInterpolator(new DecelerateInterpolator())
                .withLayer()
                .setListener(createAnimatorListener(null))
                .start();
    }

    /**
     * Marks whether the footer animation is running; set by {@link FooterAnimatorListener}.
     */
    public static void setAnimating(ScrollAwareRecordingsFooterBehavior behavior, boolean animating) {
        behavior.animating = animating;
    }

    /**
     * Hides view.
     * @param view given view
     */
    private void hide(View view) {
        // Slides down by its own height, and sets INVISIBLE once the animation ends.
        Function0<Unit> hideAction = new HideViewAction(view);
        ViewCompat.animate(view)
                .translationY(view.getHeight())
                .setInterpolator(new AccelerateInterpolator())
                .withLayer()
                .setListener(createAnimatorListener(hideAction))
                .start();
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);

        // This also drops the direction of scrolls that happen during an animation.
        if (animating) {
            return;
        }

        // Positive dy (content scrolling down) hides, negative shows, and 0 does nothing.
        if (dyConsumed > 0) {
            hide(child);
        }
        else if (dyConsumed < 0) {
            show(child);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Accepts a purely vertical nested scroll; any other axes fall back to the default
        // decision.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL ||
                super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
    }
}
