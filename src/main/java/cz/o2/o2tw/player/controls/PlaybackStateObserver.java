/*
 * Each emitted Boolean, whatever its value, makes the owning fragment rerun
 * onDimensionsSheetToggled.
 */
package cz.o2.o2tw.player.controls;

import android.arch.lifecycle.Observer;

final class PlaybackStateObserver<T> implements Observer<Boolean> {
   final PlayerControlsFragment owner;

   PlaybackStateObserver(PlayerControlsFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onChanged(Boolean it) {
      PlayerControlsFragment.onDimensionsSheetToggled(this.owner);
   }
}
