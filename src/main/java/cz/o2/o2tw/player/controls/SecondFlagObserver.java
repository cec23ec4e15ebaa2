package cz.o2.o2tw.player.controls;

import android.arch.lifecycle.Observer;

import cz.pelvalin.o2.o2tv.player.PlayerFragment;

final class SecondFlagObserver<T> implements Observer<Boolean> {
    final PlayerControlsFragment owner;

    SecondFlagObserver(PlayerControlsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Boolean it) {
        // Null and false both pass false. Mask 23 is binary 10111, so only the fourth argument is
        // supplied.
        PlayerControlsFragment.setToolbarAction(this.owner, Boolean.valueOf(kotlin.jvm.internal.Intrinsics.areEqual(it, Boolean.valueOf(true))), null);
    }
}
