/*
 * Click handler that pauses playback through the owning fragment's view model; the clicked view is
 * not used.
 */
package cz.o2.o2tw.player.controls;

import android.view.View;

final class StopClickListener implements View.OnClickListener {
   final PlayerControlsFragment owner;

   StopClickListener(PlayerControlsFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View it) {
      PlayerControlsFragment.peekO2ViewModel(this.owner).pause();
   }
}
