package cz.o2.o2tw.player.controls;

import android.arch.lifecycle.Observer;


final class FirstFlagObserver<T> implements Observer<Boolean> {
    final PlayerControlsFragment owner;

    FirstFlagObserver(PlayerControlsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Boolean it) {
        // Null and false both pass false; only the action's visibility is set.
        PlayerControlsFragment.setToolbarAction(this.owner, null, Boolean.valueOf(kotlin.jvm.internal.Intrinsics.areEqual(it, Boolean.valueOf(true))));
    }
}
