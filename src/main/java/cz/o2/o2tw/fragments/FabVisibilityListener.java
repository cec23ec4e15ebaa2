/*
 * Ties a floating action button's visibility to one run of its ObjectAnimator: a showing run makes
 * the button visible as the run starts, and a hiding run makes it invisible when it ends. At the
 * end it removes every listener from the animator, itself included, so a later run of the same
 * animator does not call this listener again.
 */
package cz.o2.o2tw.fragments;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.design.widget.FloatingActionButton;

import cz.o2.o2tw.keyboard.ViewVisibilityKt;

public final class FabVisibilityListener implements Animator.AnimatorListener {
   final ObjectAnimator animator;
   final boolean show;
   final FloatingActionButton button;

   @Override
   public void onAnimationCancel(Animator animation) {
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      if(!this.show) {
         // 4 is View.INVISIBLE
         ViewVisibilityKt.makeVisible(this.button, false, 4);
      }

      this.animator.removeAllListeners();
   }

   @Override
   public void onAnimationRepeat(Animator animation) {
   }

   @Override
   public void onAnimationStart(Animator animation) {
      // Making the button visible at the start, not the end, lets the showing animation be seen.
      if(this.show) {
         ViewVisibilityKt.makeVisible$default(this.button, true, 0, 2, null);
      }

   }

   FabVisibilityListener(ObjectAnimator animator, boolean show, FloatingActionButton button) {
      this.animator = animator;
      this.show = show;
      this.button = button;
   }
}
