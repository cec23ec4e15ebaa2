/*
 * Whatever Boolean arrives, null included, each emission makes the owning fragment run
 * onRemoteSheetToggled.
 */
package cz.o2.o2tw.player.controls;

import android.arch.lifecycle.Observer;

final class LoadingStateObserver<T> implements Observer<Boolean> {
   final PlayerControlsFragment owner;

   LoadingStateObserver(PlayerControlsFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onChanged(Boolean it) {
      PlayerControlsFragment.onRemoteSheetToggled(this.owner);
   }
}
