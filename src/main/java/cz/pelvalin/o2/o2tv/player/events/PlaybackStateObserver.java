/*
 * Watches an Integer value, but only while the controller's auto-play is enabled. If the player
 * exists and is set to play when ready, and the new value is null or anything other than 1, it
 * pauses and posts a TrackSelectionException to the controller. When there is no player yet,
 * nothing happens.
 */
package cz.pelvalin.o2.o2tv.player.events;

import android.arch.lifecycle.Observer;

import com.google.android.exoplayer2.SimpleExoPlayer;

import cz.pelvalin.o2.o2tv.player.error.TrackSelectionException;

final class PlaybackStateObserver<T> implements Observer<Integer> {
    final PlayerController controller;

    PlaybackStateObserver(PlayerController playerController) {
        this.controller = playerController;
    }

    @Override
    public final void onChanged(Integer num) {
        if (this.controller.isAutoPlayEnabled()) {
            SimpleExoPlayer simpleExoPlayer = (SimpleExoPlayer) this.controller.getExoPlayer().getValue();
            if (simpleExoPlayer != null && simpleExoPlayer.getPlayWhenReady() && (num == null || num.intValue() != 1)) {
                this.controller.pause();
                this.controller.postError(new TrackSelectionException());
            }
        }
    }
}
