/*
 * Player listener that runs one progress tick on the view the first time the player is ready with
 * playWhenReady set. For a SimpleExoPlayer it then unregisters itself, so later ready states do
 * not tick again.
 */
package cz.pelvalin.o2.o2tv.player.widget;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

public final class DynamicPlaybackListener extends Player.DefaultEventListener {

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        if (playbackState == Player.STATE_READY && playWhenReady) {

            DynamicPlayerControlView.onProgressTick(this.view);
            Player player = this.view.getPlayer();

            // Other Player implementations keep this listener registered.
            if (player instanceof SimpleExoPlayer) {
                player.removeListener(this);
            }

        }

    }

    DynamicPlaybackListener(DynamicPlayerControlView view) {

        super();
        this.view = view;
    }

    final DynamicPlayerControlView view;
}
