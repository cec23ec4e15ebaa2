/*
 * Animation listener for the footer of ScrollAwareRecordingsFooterBehavior. It sets the behavior's
 * animating flag when an animation starts and clears it on end or cancel, and only a normal end
 * runs the optional onEnd action.
 */
package cz.o2.o2tw.utils;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Listens to animation in footer view
 * @param onEnd action to call when view is hidden
 */
public final class FooterAnimatorListener implements ViewPropertyAnimatorListener {

    /**
     * May be null; then the end of the animation only clears the flag.
     */
    final Function0<Unit> onEnd;
    final ScrollAwareRecordingsFooterBehavior behavior;

    FooterAnimatorListener(ScrollAwareRecordingsFooterBehavior behavior, Function0<Unit> onEnd) {
        this.behavior = behavior;
        this.onEnd = onEnd;
    }

    @Override
    public void onAnimationStart(View view) {
        ScrollAwareRecordingsFooterBehavior.setAnimating(this.behavior, true);
    }

    @Override
    public void onAnimationEnd(View view) {
        ScrollAwareRecordingsFooterBehavior.setAnimating(this.behavior, false);
        if (this.onEnd != null) {
            this.onEnd.invoke();
        }

    }

    @Override
    public void onAnimationCancel(View view) {
        // Cancelling skips onEnd, so that action runs only after an animation that completed.
        ScrollAwareRecordingsFooterBehavior.setAnimating(this.behavior, false);
    }

}
