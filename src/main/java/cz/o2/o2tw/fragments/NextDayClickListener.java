/*
 * Moves the programme guide one day forward. The view model switches to the next day, the stored
 * scroll is set to the far end, and the previous-day button is animated.
 */
package cz.o2.o2tw.fragments;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import cz.o2.o2tw.ResourceIds;
import kotlin.jvm.internal.Intrinsics;

final class NextDayClickListener implements View.OnClickListener {
    final ProgramFragment fragment;

    NextDayClickListener(ProgramFragment programFragment) {
        this.fragment = programFragment;
    }

    @Override
    public final void onClick(View it) {
        ProgramFragment.getViewModel(fragment).showNextDay();
        // Scroll is set to Integer.MAX_VALUE here and to 0 when going back a day, so the two
        // directions land at opposite ends of the timeline.
        ProgramFragment.setScrollX(fragment, Integer.MAX_VALUE);
        ProgramFragment programFragment = fragment;
        FloatingActionButton fab_previous_day = (FloatingActionButton) programFragment.findCachedView(ResourceIds.fab_previous_day);
        Intrinsics.checkExpressionValueIsNotNull(fab_previous_day, "fab_previous_day");
        programFragment.animateFab(fab_previous_day, true, false);
    }
}
