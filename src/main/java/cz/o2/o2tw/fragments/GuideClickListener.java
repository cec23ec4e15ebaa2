/*
 * Click handler that opens the date picker of its ProgramFragment through the fragment's static
 * helper.
 */
package cz.o2.o2tw.fragments;

import android.view.View;

final class GuideClickListener implements View.OnClickListener {
    final ProgramFragment fragment;

    GuideClickListener(ProgramFragment programFragment) {
        this.fragment = programFragment;
    }

    @Override
    public final void onClick(View it) {
        ProgramFragment.showDatePickerStatic(fragment);
    }
}
