/*
 * Maps integer states from the view model onto the owning fragment: 1 resumes playback, 2 pauses
 * it, and null or any other value is ignored.
 */
package cz.o2.o2tw.player.controls;

import android.arch.lifecycle.Observer;

final class PlayerStateObserver<T> implements Observer<Integer> {
   final PlayerControlsFragment owner;

   PlayerStateObserver(PlayerControlsFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onChanged(Integer it) {
      if (it != null && it == 1) {
         this.owner.resumePlayback();
      } else if (it != null && it == 2) {
         this.owner.pausePlayback();
      }

   }
}
