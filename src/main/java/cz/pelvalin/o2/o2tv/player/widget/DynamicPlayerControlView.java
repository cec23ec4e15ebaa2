/*
 * Drives a live or start-over seek bar in whole seconds: liveEdge counts seconds since the stream
 * started, secondsBehindLive counts how far playback trails it, and the bar position is their
 * difference. setupByStream seeds liveEdge from wall-clock time, and updateProgress reposts
 * progressUpdater every second, advancing liveEdge and, while paused or not ready, the lag too. A
 * seek either notifies the RendererListener or seeks the player directly, depending on stream type
 * and lag. Each refresh redraws the bar and the remaining-time text, and button visibility follows
 * orientation and lag; static helpers expose these private steps and counters to other classes.
 */
package cz.pelvalin.o2.o2tv.player.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.util.Util;

import cz.pelvalin.o2.o2tv.player.DrawableIds;
import cz.pelvalin.o2.o2tv.player.ViewIds;
import cz.pelvalin.o2.o2tv.player.listener.RendererListener;
import cz.pelvalin.o2.o2tv.player.model.MediaStream;
import cz.pelvalin.o2.o2tv.player.model.StreamType;

import java.util.Arrays;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Locale;

public final class DynamicPlayerControlView extends O2TvPlayerControlView {

    public static final Companion Companion = new Companion();

    /**
     * Seconds playback trails liveEdge; 0 means playing at the live position.
     */
    private int secondsBehindLive;

    /**
     * Seconds elapsed since the stream start, set in setupByStream and raised by one on each tick.
     */
    private int liveEdge;

    /**
     * While true, refreshSeekBar leaves the bar's primary progress alone so a drag in progress is
     * not overwritten; the live marker, limits and text still update.
     */
    private boolean userSeeking;

    /**
     * Chooses in seekToProgress between notifying the listener and seeking the player; any type
     * other than these two makes a seek throw.
     */
    private StreamType streamType = StreamType.LIVESTREAM;

    /**
     * Buffer and formatter reused for every time string this view formats.
     */
    private final StringBuilder formatBuilder = new StringBuilder();

    private final Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

    /**
     * May be null; every call to it is guarded.
     */
    private RendererListener liveStreamChangedListener;

    private final Runnable progressUpdater = new DynamicProgressUpdater(this);

    private final DynamicSeekBarListener seekBarListener = new DynamicSeekBarListener(DynamicPlayerControlView.this);

    public DynamicPlayerControlView(Context context) {
        super(context);
        setupListeners();
    }

    public DynamicPlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListeners();
    }

    public DynamicPlayerControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupListeners();
    }

    public DynamicPlayerControlView(Context context, AttributeSet attrs, int defStyleAttr, AttributeSet playbackAttrs) {
        super(context, attrs, defStyleAttr, playbackAttrs);
        setupListeners();
    }

    /**
     * Runs at the end of each constructor, after the superclass has inflated the layout and the
     * field initializers, including seekBarListener, have run.
     */
    private void setupListeners() {
        ((LiveSeekBar) findCachedView(ViewIds.exo_seek_bar)).setOnSeekBarChangeListener(seekBarListener);
        ((Button) findCachedView(ViewIds.exo_ffwd_max_custom)).setOnClickListener(new DynamicSeekToEndListener(this));
        ((Button) findCachedView(ViewIds.exo_rew_max_custom)).setOnClickListener(new DynamicRestartListener(this));

        ((ImageButton) findCachedView(ViewIds.exo_rew_custom)).setOnClickListener(new DynamicRewindListener(this));
        ((ImageButton) findCachedView(ViewIds.exo_ffwd_custom)).setOnClickListener(new DynamicFastForwardListener(this));
    }

    /**
     * Progress is seconds from stream start. Example: liveEdge 3600, progress 3000 gives a lag of
     * 600; a live stream passes 600 to the listener, a start-over stream seeks the player to
     * 3,000,000 ms.
     */
    private void seekToProgress(int progress) {
        int oldBehind = secondsBehindLive;
        secondsBehindLive = liveEdge - progress;
        refreshSeekBar();
        // Nothing is notified or sought when the lag is unchanged, so dropping the thumb where it
        // already was only refreshes the bar.
        if (secondsBehindLive != oldBehind) {
            switch (streamType) {
                case LIVESTREAM:
                    if (liveStreamChangedListener != null) {
                        liveStreamChangedListener.onRendererChanged(secondsBehindLive);
                    }
                    break;
                case STARTOVER:
                    // Dragging a start-over stream to the live edge hands off to the listener with
                    // lag 0 rather than seeking the player.
                    if (secondsBehindLive == 0) {
                        if (liveStreamChangedListener != null) {
                            liveStreamChangedListener.onRendererChanged(secondsBehindLive);
                        }
                    } else {
                        getPlayer().seekTo(progress * 1000L);
                    }
                    break;
                default:
                    throw new IllegalStateException("Unsupported SteamType");
            }
        }
    }

    /**
     * Removing the pending callback first keeps at most one tick queued; with no player nothing is
     * reposted, so the loop stops.
     */
    private void updateProgress() {
        removeCallbacks(progressUpdater);
        if (getPlayer() != null) {
            // The live edge moves one second per tick whatever the playback state; while playing
            // and ready the lag stays constant because both values advance together.
            liveEdge++;
            // while paused or not yet ready, the position falls further behind live
            if (getPlayer().getPlayWhenReady() && getPlayer().getPlaybackState() != Player.STATE_READY) {
                secondsBehindLive++;
            } else if (!getPlayer().getPlayWhenReady()) {
                secondsBehindLive++;
            }
            refreshSeekBar();
            updateButtonVisibility();
            postDelayed(progressUpdater, 1000);
        }
    }

    /**
     * Example: progressInS 90 is formatted from 90,000 ms as "1:30".
     */
    private void showCurrentPositionText(int progressInS) {
        ((LiveSeekBar) findCachedView(ViewIds.exo_seek_bar)).setCurrentPositionProgressText(Util.getStringForTime(formatBuilder, formatter, progressInS * 1000L));
    }

    /**
     * Example: liveEdge 3600 and lag 200 give 3400, which is above 3300, so the bar shows 3600; a
     * lag of 400 gives 3200, shown as is.
     */
    private void refreshSeekBar() {
        if (!userSeeking) {
            int progress = liveEdge - secondsBehindLive;
            // snap to the live edge when less than 300 s behind it
            ((LiveSeekBar) findCachedView(ViewIds.exo_seek_bar)).setProgress(progress > liveEdge - 300 ? liveEdge : progress);
        }
        ((LiveSeekBar) findCachedView(ViewIds.exo_seek_bar)).setSecondaryProgress(liveEdge);
        ((LiveSeekBar) findCachedView(ViewIds.exo_seek_bar)).setMaxProgressWithStartOver(Math.max(liveEdge - 300, 0));

        // Shows the bar's max minus its progress as a negative time, e.g. max 7200 and progress
        // 3600 give "-1:00:00".
        TextView ourPositionText = (TextView) findCachedView(ViewIds.exo_position_custom);
        String format = "-" + Util.getStringForTime(formatBuilder, formatter, (((LiveSeekBar) findCachedView(ViewIds.exo_seek_bar)).getMax() - ((LiveSeekBar) findCachedView(ViewIds.exo_seek_bar)).getProgress()) * 1000L);
        Object[] args = new Object[0];
        // Formatting with an empty argument array leaves the text as it is, since it holds only a
        // minus sign, digits and colons.
        String formatted = String.format(format, Arrays.copyOf(args, args.length));
        ourPositionText.setText(formatted);
        ((LiveSeekBar) findCachedView(ViewIds.exo_seek_bar)).invalidate();
    }

    /**
     * All four seek buttons show only in landscape, and become INVISIBLE so they keep their layout
     * space. Example: liveEdge 1000 and lag 200 show fast-forward-to-end (lag over 150) and rewind
     * (position 800 over 30), hide fast-forward (lag not over 330), and give rewind the plain
     * replay icon (lag under 300).
     */
    private void updateButtonVisibility() {
        Button ffwdMax = (Button) findCachedView(ViewIds.exo_ffwd_max_custom);
        ffwdMax.setVisibility(getOrientation() == Configuration.ORIENTATION_LANDSCAPE && secondsBehindLive > 150 ? View.VISIBLE : View.INVISIBLE);
        ImageButton ffwd = (ImageButton) findCachedView(ViewIds.exo_ffwd_custom);
        ffwd.setVisibility(getOrientation() == Configuration.ORIENTATION_LANDSCAPE && secondsBehindLive > 330 ? View.VISIBLE : View.INVISIBLE);
        ImageButton rew = (ImageButton) findCachedView(ViewIds.exo_rew_custom);
        rew.setVisibility(getOrientation() == Configuration.ORIENTATION_LANDSCAPE && liveEdge - secondsBehindLive > 30 ? View.VISIBLE : View.INVISIBLE);
        ((ImageButton) findCachedView(ViewIds.exo_rew_custom)).setImageResource(secondsBehindLive >= 300 ? DrawableIds.ic_replay_30 : DrawableIds.ic_replay);

        Button rewMax = (Button) findCachedView(ViewIds.exo_rew_max_custom);
        rewMax.setVisibility(getOrientation() == Configuration.ORIENTATION_LANDSCAPE ? View.VISIBLE : View.INVISIBLE);

        // Without seek controls, which the base class clears for streams without a positive
        // duration, all four buttons are hidden whatever the checks above decided.
        if (!getMShouldShowSeekControls()) {
            Button ffwdMax2 = (Button) findCachedView(ViewIds.exo_ffwd_max_custom);
            ffwdMax2.setVisibility(View.INVISIBLE);
            ImageButton ffwd2 = (ImageButton) findCachedView(ViewIds.exo_ffwd_custom);
            ffwd2.setVisibility(View.INVISIBLE);
            ImageButton rew2 = (ImageButton) findCachedView(ViewIds.exo_rew_custom);
            rew2.setVisibility(View.INVISIBLE);
            Button rewMax2 = (Button) findCachedView(ViewIds.exo_rew_max_custom);
            rewMax2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Every button rule depends on landscape, so each orientation change re-evaluates them.
     */
    @Override
    protected void onOrientationChanged(int newOrientation) {
        super.onOrientationChanged(newOrientation);
        updateButtonVisibility();
    }

    /**
     * The map is created on first use; a lookup that finds no view stores null, which reads back
     * as a miss, so findViewById runs again on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public final RendererListener getOnLiveStreamChangedListener() {
        return liveStreamChangedListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        refreshSeekBar();
    }

    public final void setOnLiveStreamChangedListener(RendererListener onSeekToTime) {
        this.liveStreamChangedListener = onSeekToTime;
    }

    /**
     * Only a SimpleExoPlayer or null is accepted; each non-null player gets a new
     * DynamicPlaybackListener before the superclass takes it.
     */
    @Override
    public void setPlayer(Player player) {
        if (player != null && !(player instanceof SimpleExoPlayer)) {
            throw new IllegalArgumentException("DynamicPlayerControlView requires SimpleExoPlayer implementation of Player");
        }
        if (player != null) {
            player.addListener(new DynamicPlaybackListener(this));
        }
        super.setPlayer(player);
    }

    /**
     * The superclass sets the seek-controls flag first; the pending tick is cancelled here and not
     * reposted by this method.
     */
    @Override
    public void setupByStream(MediaStream stream) {
        super.setupByStream(stream);
        removeCallbacks(progressUpdater);
        streamType = stream.getType();
        long now = System.currentTimeMillis() / 1000;

        Long startTime = stream.getStartTime();
        // getStartTime is treated as epoch seconds: a stream that began 1000 s ago gives liveEdge
        // 1000.
        liveEdge = (int) (now - startTime);

        ((LiveSeekBar) findCachedView(ViewIds.exo_seek_bar)).setMax((int) stream.getDuration());

        refreshSeekBar();
        updateButtonVisibility();
    }

    /**
     * Raw map from view id to View, filled lazily by findCachedView.
     */
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Static entry points that run the private seek, refresh, position text, seeking flag and tick
     * steps, or read the counters, on a given owner.
     */
    public static final void applySeekProgress(DynamicPlayerControlView owner, int progress) {
        owner.seekToProgress(progress);
    }

    public static final void refreshButtons(DynamicPlayerControlView owner) {
        owner.updateButtonVisibility();
    }

    public static final void showCurrentPosition(DynamicPlayerControlView owner, int progressInS) {
        owner.showCurrentPositionText(progressInS);
    }

    public static final void setUserSeeking(DynamicPlayerControlView owner, boolean userSeeking) {
        owner.userSeeking = userSeeking;
    }

    public static final void onProgressTick(DynamicPlayerControlView owner) {
        owner.updateProgress();
    }

    public static final int getSecondsBehindLive(DynamicPlayerControlView owner) {
        return owner.secondsBehindLive;
    }

    public static final int getLiveEdge(DynamicPlayerControlView owner) {
        return owner.liveEdge;
    }

}
