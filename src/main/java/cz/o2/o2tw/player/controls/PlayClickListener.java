/*
 * Click handler that resumes playback through the owning fragment's view model; the clicked view
 * is ignored.
 */
package cz.o2.o2tw.player.controls;

import android.view.View;

final class PlayClickListener implements View.OnClickListener {
   final PlayerControlsFragment owner;

   PlayClickListener(PlayerControlsFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View it) {
      PlayerControlsFragment.peekO2ViewModel(this.owner).resume();
   }
}
