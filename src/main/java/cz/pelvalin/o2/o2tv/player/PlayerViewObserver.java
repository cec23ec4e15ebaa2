/*
 * Does the same binding for PlayerFragment2: each emitted player goes to its ExoPlayer PlayerView,
 * found through findCachedViewById.
 */
package cz.pelvalin.o2.o2tv.player;

import android.arch.lifecycle.Observer;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

final class PlayerViewObserver<T> implements Observer<SimpleExoPlayer> {

    final PlayerFragment2 fragment;

    PlayerViewObserver(PlayerFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(SimpleExoPlayer player) {
        PlayerView playerView = (PlayerView) fragment.findCachedViewById(
                ViewIds.playerView);
        // Passing null to PlayerView.setPlayer detaches the view from its previous player.
        playerView.setPlayer(player);
    }
}
