/*
 * Player controls for a stream whose seek bar range and position come from the MediaStream, with
 * positions counted in seconds. The view keeps its own position counter and advances it by one
 * each second through progressRunnable while the player is ready with playWhenReady set, rather
 * than reading the player's position. setPosition turns a position into the time label and moves
 * the seek bar unless a drag is in progress, which is flagged through setSeeking. Listener classes
 * in this package reach the private state through the static accessors. The seek buttons show only
 * in orientation 2 and only when seek controls are enabled.
 */
package cz.pelvalin.o2.o2tv.player.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.Util;

import cz.pelvalin.o2.o2tv.player.ViewIds;
import cz.pelvalin.o2.o2tv.player.model.MediaStream;

import java.util.Arrays;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Locale;

public final class StaticPlayerControlView extends O2TvPlayerControlView {

    public static final Companion Companion = new Companion();

    /**
     * Current position in seconds on the seek bar scale; seekTo converts it to milliseconds for
     * the player.
     */
    private int position;

    /**
     * Holds stream.getOffset(); previewFromBar subtracts it from the dragged value.
     */
    private long duration;

    /**
     * Holds stream.getWindowDuration(); setPosition subtracts it from the seek bar maximum.
     */
    private long timeOffset;

    /**
     * While true, setPosition leaves the seek bar progress alone, so ticks do not move the thumb
     * under the user's finger.
     */
    private boolean seeking;

    /**
     * Lazily created id-to-view cache used by findCachedViewById.
     */
    private HashMap cachedViews;

    /**
     * The builder and formatter are shared by every Util.getStringForTime call in this view.
     */
    private final StringBuilder formatBuilder = new StringBuilder();

    private final Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

    /**
     * Posted by updateProgress, which removes any pending post before scheduling a new one.
     */
    private final Runnable progressRunnable = new ProgressUpdateRunnable(this);

    /**
     * Registered on the current player by setPlayer and moved when the player changes.
     */
    private final PlaybackStateListener playerListener = new PlaybackStateListener(this);

    private final PlayerSeekBarListener seekBarListener = new PlayerSeekBarListener(this);

    /**
     * Runs from every constructor after super, attaching the seek bar listener and the three
     * button handlers.
     */
    private void bindControls() {
        PlayerSeekBar exoSeekBar = (PlayerSeekBar) findCachedViewById(ViewIds.exo_seek_bar);
        exoSeekBar.setOnSeekBarChangeListener(this.seekBarListener);

        ImageButton exoRewCustom = (ImageButton) findCachedViewById(ViewIds.exo_rew_custom);
        exoRewCustom.setOnClickListener(new StaticRewindListener(this));

        ImageButton exoFfwdCustom = (ImageButton) findCachedViewById(ViewIds.exo_ffwd_custom);
        exoFfwdCustom.setOnClickListener(new SeekForwardClickListener(this));

        Button exoRewMaxCustom = (Button) findCachedViewById(ViewIds.exo_rew_max_custom);
        exoRewMaxCustom.setOnClickListener(new SeekToStartClickListener(this));
    }

    public StaticPlayerControlView(Context context) {
        super(context);
        bindControls();
    }

    public StaticPlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindControls();
    }

    public StaticPlayerControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindControls();
    }

    public StaticPlayerControlView(Context context, AttributeSet attrs, int defStyleAttr, AttributeSet playbackAttrs) {
        super(context, attrs, defStyleAttr, playbackAttrs);
        bindControls();
    }

    /**
     * Example: value 90 with the duration field at 120 gives -30, shown on the bubble as 00:30
     * with a leading minus; a non-negative result has no sign.
     */
    private final void previewFromBar(int value) {
        long time = value - this.duration;
        String string = Util.getStringForTime(this.formatBuilder, this.formatter, java.lang.Math.abs(time * (long) 1000));
        if (string != null) {
            PlayerSeekBar exoSeekBar = (PlayerSeekBar) findCachedViewById(ViewIds.exo_seek_bar);
            if (time < 0L) {
                String pattern = "-" + string;
                Object[] args = new Object[0];
                string = String.format(pattern, Arrays.copyOf(args, args.length));
            }
            ((PlayerSeekBar) exoSeekBar).setCurrentPositionProgressText(string);
        }
    }

    // Accessors used by the listener classes of this package

    public static final Runnable getProgressRunnable(StaticPlayerControlView view) {
        return view.progressRunnable;
    }

    /**
     * Seeks both the view state and the player to the given seek bar value.
     */
    public static final void seekFromBar(StaticPlayerControlView view, int progress) {
        view.seekTo(progress);
    }

    public static final void previewProgress(StaticPlayerControlView view, int value) {
        view.previewFromBar(value);
    }

    /**
     * Updates the counter and label before seeking: value 45 seeks the player to 45000 ms. With no
     * player, only the view changes.
     */
    private final void seekTo(int value) {
        this.position = value;
        this.setPosition(value);
        Player player = this.getPlayer();
        if (player != null) {
            player.seekTo((long) this.position * (long) 1000);
        }

    }

    /**
     * Set by the seek bar listener around a drag.
     */
    public static final void setSeeking(StaticPlayerControlView view, boolean value) {
        view.seeking = value;
    }

    /**
     * Runs one tick and, if the player is playing, restarts the one-second chain.
     */
    public static final void refreshProgress(StaticPlayerControlView view) {
        view.updateProgress();
    }

    @Override
    protected void onOrientationChanged(int orientation) {
        super.onOrientationChanged(orientation);
        // Button visibility depends on orientation, so it is recomputed on every change.
        this.updateButtons();
    }

    private final void updateButtons() {
        // Orientation 2 is landscape
        ImageButton exoFfwdCustom = (ImageButton) this.findCachedViewById(ViewIds.exo_ffwd_custom);
        int orientation = this.getOrientation();
        int ffwdVisibility;
        if (orientation == 2) {
            PlayerSeekBar exoSeekBar = (PlayerSeekBar) this.findCachedViewById(ViewIds.exo_seek_bar);
            // Fast forward needs more than 30 seconds left: max 600 and position 580 leave 20, so
            // the button is hidden.
            ffwdVisibility = (exoSeekBar.getMax() - this.position) > 30 ? View.VISIBLE : View.INVISIBLE;
        } else {
            ffwdVisibility = View.INVISIBLE;
        }

        exoFfwdCustom.setVisibility(ffwdVisibility);

        ImageButton exoRewCustom = (ImageButton) this.findCachedViewById(ViewIds.exo_rew_custom);
        // Rewind needs a position above 30.
        exoRewCustom.setVisibility(this.getOrientation() == 2 && this.position > 30 ? View.VISIBLE : View.INVISIBLE);

        Button exoRewMaxCustom = (Button) this.findCachedViewById(ViewIds.exo_rew_max_custom);
        exoRewMaxCustom.setVisibility(this.getOrientation() == 2 ? View.VISIBLE : View.INVISIBLE);

        // With seek controls disabled, all three buttons are hidden, overriding the orientation
        // checks above.
        if (!this.getMShouldShowSeekControls()) {
            exoFfwdCustom = (ImageButton) this.findCachedViewById(ViewIds.exo_ffwd_custom);
            exoFfwdCustom.setVisibility(View.INVISIBLE);

            exoRewCustom = (ImageButton) this.findCachedViewById(ViewIds.exo_rew_custom);
            exoRewCustom.setVisibility(View.INVISIBLE);

            exoRewMaxCustom = (Button) this.findCachedViewById(ViewIds.exo_rew_max_custom);
            exoRewMaxCustom.setVisibility(View.INVISIBLE);
        }

    }

    private final void setPosition(int progress) {

        PlayerSeekBar exoSeekBar = (PlayerSeekBar) findCachedViewById(ViewIds.exo_seek_bar);

        // Example: max 3600, timeOffset 600 and progress 2400 give 600, shown as -10:00; progress
        // 3100 gives -100, shown as 01:40 without a sign.
        long time = exoSeekBar.getMax() - this.timeOffset - progress;

        String string = Util.getStringForTime(this.formatBuilder, this.formatter, java.lang.Math.abs(time * (long) 1000));

        if (string != null) {

            TextView exoPositionCustom = (TextView) findCachedViewById(ViewIds.exo_position_custom);
            if (time > 0L) {
                String pattern = "-" + string;
                Object[] args = new Object[0];
                string = String.format(pattern, Arrays.copyOf(args, args.length));
            }

            exoPositionCustom.setText(string);
        }

        // A user drag owns the thumb, so only the label follows the position.
        if (!this.seeking) {

            exoSeekBar = ((PlayerSeekBar) this.findCachedViewById(ViewIds.exo_seek_bar));

            exoSeekBar.setProgress(progress);
        }

    }

    private final void updateProgress() {

        // Removing first keeps at most one tick pending, even when this is called from outside the
        // chain.
        this.removeCallbacks(this.progressRunnable);

        if (this.getPlayer() != null) {

            Player player = getPlayer();

            if (player.getPlayWhenReady()) {

                player = this.getPlayer();

                // If the player is paused or not ready, no new tick is posted, so the chain stops
                // until refreshProgress runs again.
                if (player.getPlaybackState() == Player.STATE_READY) {
                    ++this.position;

                    this.setPosition(this.position);

                    this.updateButtons();

                    this.postDelayed(this.progressRunnable, 1000L);
                }
            }
        }

    }

    /**
     * Looks a view up once and caches it; a null result is stored but looked up again on the next
     * call.
     */
    public View findCachedViewById(int id) {

        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        View view = (View) this.cachedViews.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.cachedViews.put(id, view);
        }


        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Shows the zero position before any stream is set.
        this.setPosition(0);
    }

    @Override
    public void setPlayer(Player player) {
        // Moves the listener from the old player to the new one; passing the current player
        // removes the listener and adds it again.
        if (player != null) {


            Player currentPlayer = this.getPlayer();

            if (currentPlayer != null) {

                currentPlayer.removeListener(this.playerListener);
            }

            super.setPlayer(player);

            this.getPlayer().addListener(this.playerListener);
            return;
        }

        // A null player clears the base player only when one was set, and removes the listener
        // first.
        if (this.getPlayer() != null) {

            this.getPlayer().removeListener(this.playerListener);

            super.setPlayer(player);
        }
    }

    @Override
    public void setupByStream(@NonNull MediaStream stream) {

        super.setupByStream(stream);

        ConstraintLayout layoutSeekBar = (ConstraintLayout) this.findCachedViewById(ViewIds.layout_seek_bar);

        layoutSeekBar.setVisibility(this.getMShouldShowSeekControls() ? View.VISIBLE : View.GONE);

        PlayerSeekBar exoSeekBar = ((PlayerSeekBar) this.findCachedViewById(ViewIds.exo_seek_bar));

        // The maximum is set before setPosition below, because setPosition reads it.
        exoSeekBar.setMax((int) stream.getDuration());

        // The stream's values are cast to int for the position counter, as the duration is for the
        // seek bar.
        this.position = (int) stream.getPosition();
        this.duration = stream.getOffset();
        this.timeOffset = stream.getWindowDuration();

        this.setPosition(this.position);
        this.updateButtons();
    }

    public static final class Companion {
        private Companion() {

        }
    }
}
