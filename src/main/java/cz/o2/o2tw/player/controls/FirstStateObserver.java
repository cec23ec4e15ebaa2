/*
 * Ignores the emitted Boolean's value; each emission, null included, makes the owning fragment
 * rerun onCastStateChanged.
 */
package cz.o2.o2tw.player.controls;

import android.arch.lifecycle.Observer;

final class FirstStateObserver<T> implements Observer<Boolean> {
   final PlayerControlsFragment owner;

   FirstStateObserver(PlayerControlsFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onChanged(Boolean it) {
      PlayerControlsFragment.onCastStateChanged(this.owner);
   }
}
