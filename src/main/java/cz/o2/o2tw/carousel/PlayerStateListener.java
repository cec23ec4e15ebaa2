/*
 * Starts the tracker's tick while playing and ready, stopping it on any other state change.
 */
package cz.o2.o2tw.carousel;

import com.google.android.exoplayer2.Player;

public final class PlayerStateListener extends Player.DefaultEventListener {
    final PlaybackTracker tracker;

    PlayerStateListener(PlaybackTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Pausing restarts the minute count, so minute events need continuous play since the last
        // resume.
        if (!playWhenReady) {
            PlaybackTracker.setPosition(this.tracker, 0);
        }
        PlaybackTracker.getHandler(this.tracker).removeCallbacks(PlaybackTracker.getTickTask(this.tracker));
        // 3 is ExoPlayer's Player.STATE_READY; buffering or ended states leave the tick stopped.
        if (playWhenReady && playbackState == 3) {
            PlaybackTracker.runTick(this.tracker);
        }
    }
}
