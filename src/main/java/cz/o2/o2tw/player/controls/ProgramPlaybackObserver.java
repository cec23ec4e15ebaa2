/*
 * When a non-null Program is emitted and the owning fragment has callbacks, it passes the program
 * together with the local player's current position to playProgram. A null program or missing
 * callbacks do nothing. The player comes from the view model's player value at the moment of the
 * change.
 */
package cz.o2.o2tw.player.controls;

import android.arch.lifecycle.Observer;

import com.google.android.exoplayer2.SimpleExoPlayer;

import cz.o2.o2tw.core.models.unity.Program;

final class ProgramPlaybackObserver<T> implements Observer<Program> {
   final PlayerControlsFragment owner;

   ProgramPlaybackObserver(PlayerControlsFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onChanged(Program it) {
      if (it != null) {
         PlayerControlsFragment.PlayerCallbacks callbacks = PlayerControlsFragment.getCallbacks(this.owner);
         if (callbacks != null) {
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(it, "it");
            SimpleExoPlayer player = (SimpleExoPlayer)PlayerControlsFragment.peekO2ViewModel(this.owner).getPlayer().getValue();
            long position;
            if (player != null) {
               position = player.getCurrentPosition();
            } else {
               // With no player available yet, the position passed is 0.
               position = 0L;
            }

            callbacks.playProgram(it, position);
         }
      }

   }
}
