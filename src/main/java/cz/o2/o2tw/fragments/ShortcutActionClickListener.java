/*
 * Click handler for ProgramFragment's shortcut button. It reads the action held in the view
 * model's shortcut LiveData at the time of the click and applies it through the fragment's static
 * helper.
 */
package cz.o2.o2tw.fragments;

import android.view.View;

import cz.o2.o2tw.carousel.ProgramController;
import kotlin.jvm.internal.Intrinsics;

final class ShortcutActionClickListener implements View.OnClickListener {
    final ProgramFragment fragment;

    ShortcutActionClickListener(ProgramFragment programFragment) {
        this.fragment = programFragment;
    }

    @Override
    public final void onClick(View it) {
        // Each click takes the current shortcut action. A null value applies no action.
        ProgramController.ShortcutAction it1 = (ProgramController.ShortcutAction) ProgramFragment.getViewModel(fragment).getShortcutActionLiveData().getValue();
        if (it1 != null) {
            ProgramFragment programFragment = fragment;
            Intrinsics.checkExpressionValueIsNotNull(it1, "it");
            // Because the value is read at click time and not captured earlier, the button applies
            // whatever action the LiveData holds at that moment.
            ProgramFragment.applyActionStatic(programFragment, it1);
        }
    }
}
