/*
 * Finishes the host activity of a PlayerFragment when an observed Boolean becomes true.
 */
package cz.pelvalin.o2.o2tv.player;

import android.app.Activity;
import android.arch.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

final class FinishObserver<T> implements Observer<Boolean> {

    final PlayerFragment owner;

    FinishObserver(PlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Boolean finish) {
        // areEqual against true treats null and false alike, so only an actual true acts.
        if (Intrinsics.areEqual(finish, true)) {
            Activity activity = owner.getActivity();
            // A fragment with no activity gets null here, and the signal is ignored.
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
