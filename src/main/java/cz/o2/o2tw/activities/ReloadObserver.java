/*
 * Any reload emission, true, false or null alike, closes the dimensions bottom sheet if it is
 * expanded.
 */
package cz.o2.o2tw.activities;

import android.arch.lifecycle.Observer;
import android.support.design.widget.BottomSheetBehavior;

/**
 * Before another dimension is cast, an expanded dimensions sheet is closed.
 */
final class ReloadObserver implements Observer<Boolean> {
    final ChromecastActivity activity;

    ReloadObserver(ChromecastActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Boolean reload) {
        // Only an expanded sheet is toggled, so a sheet in any other state is left as it is.
        if (this.activity.getMDimensionsSheetBehavior().getState() == BottomSheetBehavior.STATE_EXPANDED) {
            this.activity.toggleDimensionsSheet();
        }
    }
}
