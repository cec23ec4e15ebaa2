/*
 * Shows or hides ProgramFragment's previous-day or following-day button when the program grid
 * reports reaching an edge. It animates only when the button's current visibility differs from the
 * requested one. A button asked to appear is shown only if the date shifted in that direction lies
 * in the view model's allowed range.
 */
package cz.o2.o2tw.fragments;

import android.support.design.widget.FloatingActionButton;

import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.text.DateFormatsKt;
import cz.o2.o2tw.keyboard.ViewVisibilityKt;
import cz.o2.o2tw.views.ScrollGridView;

import java.util.Date;

public final class DayNavigationListener
implements ScrollGridView.OnHandleButtonForAnotherDayListener {
   final ProgramFragment fragment;

   DayNavigationListener(ProgramFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onEdgeReached(boolean previous, boolean visible) {
      // Both branches use the same fragment; only the button id depends on the direction.
      ProgramFragment target;
      int buttonId;
      if(previous) {
         target = this.fragment;
         buttonId = ResourceIds.fab_previous_day;
      } else {
         target = this.fragment;
         buttonId = ResourceIds.fab_following_day;
      }

      FloatingActionButton button = (FloatingActionButton)target.findCachedView(buttonId);
      kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(button, "handledFAB");
      if(ViewVisibilityKt.isVisible(button) != visible) {
         Date date = ProgramFragment.getViewModel(this.fragment).getSelectedDate();
         if(previous) {
            date = DateFormatsKt.withDecremented(date, 5, 1);
         } else {
            date = DateFormatsKt.withIncremented(date, 5, 1);
         }

         ProgramFragment owner = this.fragment;
         // Passes false whenever the shifted date falls outside the range, even if the grid asked
         // for the button.
         owner.animateFab(button, previous, visible && ProgramFragment.getViewModel(owner).isDateInRange(date));
      }

   }
}
