/*
 * Ignores the contents of each emitted dimension list, null included, and on every change lets the
 * owning fragment refresh through onDimensionsChanged.
 */
package cz.o2.o2tw.player.controls;

import android.arch.lifecycle.Observer;

import cz.o2.o2tw.core.models.view.dimension.Dimension;

import java.util.List;

final class DimensionsObserver<T> implements Observer<List<? extends Dimension>> {
    final PlayerControlsFragment owner;

    DimensionsObserver(PlayerControlsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(List<? extends Dimension> it) {
        PlayerControlsFragment.onDimensionsChanged(this.owner);
    }
}
