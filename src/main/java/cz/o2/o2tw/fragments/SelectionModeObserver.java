/*
 * Reacts to the RecordingsFragment's selection-mode flag: the options menu is rebuilt, the
 * fragment is told whether selection mode is on or off, and its state is refreshed last.
 */
package cz.o2.o2tw.fragments;

import android.app.Activity;
import android.arch.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

final class SelectionModeObserver<T> implements Observer<Boolean> {
    final RecordingsFragment fragment;

    @Override
    public final void onChanged(Boolean bool) {
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
        // Only an explicit true enables selection mode; false and null both take the disabled
        // branch.
        if (Intrinsics.areEqual(bool, Boolean.valueOf(true))) {
            this.fragment.onSelectionModeEnabled();
        } else {
            this.fragment.onSelectionModeDisabled();
        }
        RecordingsFragment.refreshState(this.fragment);
    }

    SelectionModeObserver(RecordingsFragment recordingsFragment) {
        this.fragment = recordingsFragment;
    }
}
