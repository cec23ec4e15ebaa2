/*
 * Rebuilds the host activity's options menu whenever the observed signal fires for a
 * RecordingsFragment; the payload is ignored, and a detached fragment does nothing.
 */
package cz.o2.o2tw.fragments;

import android.app.Activity;
import android.arch.lifecycle.Observer;

final class OptionsMenuRefreshObserver<T> implements Observer<Void> {
    final RecordingsFragment fragment;

    @Override
    public final void onChanged(Void voidR) {
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    OptionsMenuRefreshObserver(RecordingsFragment recordingsFragment) {
        this.fragment = recordingsFragment;
    }
}
