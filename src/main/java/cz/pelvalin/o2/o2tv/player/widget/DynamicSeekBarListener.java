/*
 * Seek bar listener that pauses playback while the user drags, shows each dragged value on the
 * view, and on release seeks to that value and restores the earlier play state. pendingPosition
 * holds -1 until the user moves the bar, which tells a plain tap and release apart from a drag.
 */
package cz.pelvalin.o2.o2tv.player.widget;

import android.widget.SeekBar;

import com.google.android.exoplayer2.Player;

public final class DynamicSeekBarListener implements SeekBar.OnSeekBarChangeListener {


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Programmatic progress updates are ignored, so only user drags are recorded.
        if (fromUser) {

            this.pendingPosition = progress;

            DynamicPlayerControlView.showCurrentPosition(this.view, progress);
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

        DynamicPlayerControlView.setUserSeeking(this.view, true);

        Player player = this.view.getPlayer();
        // Captured before pausing so the release can restore it; false when no player is set.
        this.wasPlaying = player != null ? player.getPlayWhenReady() : false;

        // Pause playback while the user drags the seek bar
        player = this.view.getPlayer();

        if (player != null) {

            player.setPlayWhenReady(false);
        }

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        long position = (long) this.pendingPosition;
        // A release with no user move skips the seek and the button refresh, but still restores
        // the play state and clears the seeking flag.
        if (position >= 0L) {
            // Releases within 300 of getLiveEdge snap to it: with edge 1000, a release at 750
            // exceeds 700 and seeks to 1000.
            if (this.pendingPosition > DynamicPlayerControlView.getLiveEdge(this.view) - 300) {
                this.pendingPosition = DynamicPlayerControlView.getLiveEdge(this.view);
            }

            DynamicPlayerControlView.applySeekProgress(this.view, this.pendingPosition);

            Player player = this.view.getPlayer();

            if (player != null) {

                player.setPlayWhenReady(this.wasPlaying);
            }

            // Reset so the next touch starts with no pending value.
            this.pendingPosition = -1;
            DynamicPlayerControlView.refreshButtons(this.view);
        } else {

            Player player = this.view.getPlayer();

            if (player != null) {

                player.setPlayWhenReady(this.wasPlaying);
            }
        }

        // Cleared only after the seek and the play-state restore have run.
        DynamicPlayerControlView.setUserSeeking(this.view, false);
    }

    DynamicSeekBarListener(DynamicPlayerControlView view) {

        this.view = view;
        this.pendingPosition = -1;
    }

    private boolean wasPlaying;

    private int pendingPosition;

    final DynamicPlayerControlView view;
}
