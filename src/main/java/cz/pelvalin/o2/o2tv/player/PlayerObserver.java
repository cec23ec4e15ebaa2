/*
 * Hands each new SimpleExoPlayer from the view model to the PlayerFragment's O2TvPlayerView,
 * looked up through findCachedView.
 */
package cz.pelvalin.o2.o2tv.player;

import android.arch.lifecycle.Observer;

import com.google.android.exoplayer2.SimpleExoPlayer;

import cz.pelvalin.o2.o2tv.player.widget.O2TvPlayerView;

final class PlayerObserver<T> implements Observer<SimpleExoPlayer> {

    final PlayerFragment owner;

    PlayerObserver(PlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(SimpleExoPlayer player) {
        O2TvPlayerView playerView = (O2TvPlayerView) owner.findCachedView(
                ViewIds.playerView);
        // The value is passed on unchanged, null included, with no check here.
        playerView.setPlayer(player);
    }
}
