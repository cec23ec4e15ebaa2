/*
 * Reacts to a running flag on a PlayerFragment by refreshing the formats visibility, and on true
 * also by starting to observe the view model.
 */
package cz.pelvalin.o2.o2tv.player;

import android.arch.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

final class FlagObserver<T> implements Observer<Boolean> {

    final PlayerFragment owner;

    FlagObserver(PlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Boolean running) {
        // null is passed on as false.
        owner.updateFormatsVisibility((running != null ? running : false));
        // Each true delivery calls observeViewModel again.
        if (Intrinsics.areEqual(running, true)) {
            owner.observeViewModel();
        }
    }
}
