/*
 * Moves the programme guide one day back. The view model switches to the previous day, the stored
 * scroll is reset to 0, and the following-day button is animated.
 */
package cz.o2.o2tw.fragments;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import cz.o2.o2tw.ResourceIds;
import kotlin.jvm.internal.Intrinsics;

final class PreviousDayClickListener implements View.OnClickListener {
    final ProgramFragment fragment;

    PreviousDayClickListener(ProgramFragment programFragment) {
        this.fragment = programFragment;
    }

    @Override
    public final void onClick(View it) {
        ProgramFragment.getViewModel(fragment).showPreviousDay();
        ProgramFragment.setScrollX(fragment, 0);
        ProgramFragment programFragment = fragment;
        // The button is read through the fragment's view cache and must be present, or the null
        // check throws.
        FloatingActionButton fab_following_day = (FloatingActionButton) programFragment.findCachedView(ResourceIds.fab_following_day);
        Intrinsics.checkExpressionValueIsNotNull(fab_following_day, "fab_following_day");
        programFragment.animateFab(fab_following_day, false, false);
    }
}
