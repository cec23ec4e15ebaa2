/*
 * Restarts the control view's periodic progress refresh each time playback becomes ready with
 * play-when-ready set.
 */
package cz.pelvalin.o2.o2tv.player.widget;

import com.google.android.exoplayer2.Player;

public final class PlaybackStateListener extends Player.DefaultEventListener {
    final StaticPlayerControlView view;

    PlaybackStateListener(StaticPlayerControlView view) {
        this.view = view;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // 3 is Player.STATE_READY
        if (playWhenReady && playbackState == 3) {
            // Pending posts of the runnable are dropped before it is posted again, so repeated
            // ready events reschedule the refresh instead of adding another; it runs after 1000
            // ms.
            this.view.removeCallbacks(StaticPlayerControlView.getProgressRunnable(this.view));
            this.view.postDelayed(StaticPlayerControlView.getProgressRunnable(this.view), 1000);
        }
    }
}
