package cz.o2.o2tw.player.controls;

import android.arch.lifecycle.Observer;

import cz.pelvalin.o2.o2tv.player.PlayerFragment;

final class FirstFlagObserver<T> implements Observer<Boolean> {
    final PlayerControlsFragment owner;

    FirstFlagObserver(PlayerControlsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Boolean it) {
        // Null and false both pass false. Mask 15 is binary 01111, so only the fifth argument is
        // supplied.
        PlayerControlsFragment.setToolbarAction(this.owner, null, Boolean.valueOf(kotlin.jvm.internal.Intrinsics.areEqual(it, Boolean.valueOf(true))));
    }
}
