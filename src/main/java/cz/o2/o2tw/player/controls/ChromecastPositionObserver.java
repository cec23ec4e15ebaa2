/*
 * Reacts to a change of the selected remote device. When the new device is a ChromecastDevice and
 * the owning fragment has callbacks, it asks them to seek to the local player's current position.
 * Any other device type, a null device or missing callbacks change nothing.
 */
package cz.o2.o2tw.player.controls;

import android.arch.lifecycle.Observer;

import com.google.android.exoplayer2.SimpleExoPlayer;

import cz.o2.o2tw.core.models.view.remote.ChromecastDevice;
import cz.o2.o2tw.core.models.view.remote.RemoteDevice;

final class ChromecastPositionObserver<T> implements Observer<RemoteDevice> {
   final PlayerControlsFragment owner;

   ChromecastPositionObserver(PlayerControlsFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onChanged(RemoteDevice it) {
      if (it instanceof ChromecastDevice) {
         PlayerControlsFragment.PlayerCallbacks callbacks = PlayerControlsFragment.getCallbacks(this.owner);
         if (callbacks != null) {
            SimpleExoPlayer player = (SimpleExoPlayer)PlayerControlsFragment.peekO2ViewModel(this.owner).getPlayer().getValue();
            long position;
            if (player != null) {
               position = player.getCurrentPosition();
            } else {
               // With no player available yet, the seek goes to position 0.
               position = 0L;
            }

            callbacks.seekTo(position);
         }
      }

   }
}
