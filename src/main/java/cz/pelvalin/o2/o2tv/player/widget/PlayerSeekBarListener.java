/*
 * Links the player's seek bar to playback. While the user drags, progress is only previewed.
 * Playback is paused on touch, a single seek is made on release and the earlier play state is
 * restored. lastProgress and wasPlaying carry state from the touch start through to the release.
 */
package cz.pelvalin.o2.o2tv.player.widget;

import android.widget.SeekBar;

import com.google.android.exoplayer2.Player;

public final class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final StaticPlayerControlView view;
    /**
     * -1 means no user move since the last release; any value from 0 up is the pending seek
     * target.
     */
    private int lastProgress = -1;
    private boolean wasPlaying;

    PlayerSeekBarListener(StaticPlayerControlView view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic progress updates are ignored, so only user drags set a seek target.
        if (fromUser) {
            this.lastProgress = progress;
            StaticPlayerControlView.previewProgress(this.view, progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Without a player the saved state is false, so the release will not start playback.
        boolean z = false;
        Player player = this.view.getPlayer();
        if (player != null) {
            z = player.getPlayWhenReady();
        }
        this.wasPlaying = z;
        player = this.view.getPlayer();
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        StaticPlayerControlView.setSeeking(this.view, true);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // For example, a drag ending at 120 seeks to 120 and resets to -1; a touch without
        // movement leaves -1 and seeks nothing.
        if (this.lastProgress >= 0) {
            StaticPlayerControlView.seekFromBar(this.view, this.lastProgress);
            this.lastProgress = -1;
        }
        // The play state saved at the touch is restored after a drag or a plain touch alike.
        Player player = this.view.getPlayer();
        if (player != null) {
            player.setPlayWhenReady(this.wasPlaying);
        }
        StaticPlayerControlView.setSeeking(this.view, false);
    }
}
