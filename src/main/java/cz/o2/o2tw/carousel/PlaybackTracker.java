/*
 * Sends playback analytics events for one player: while playback is playing and ready, a
 * one-second tick advances an estimated position and reports a start, one-minute and three-minute
 * event, each at most once per tracker. PlayerListenerBinder attaches PlayerStateListener to each
 * non-null player from the observed LiveData; the listener resets the position on pause and starts
 * or stops the tick chain run through PositionTicker on the tracker's Handler. Changing the stream
 * with setStream can also report a switch from live to timeshift or start-over playback.
 */
package cz.o2.o2tw.carousel;

import android.arch.lifecycle.Observer;
import android.os.Handler;

import com.google.android.exoplayer2.SimpleExoPlayer;

import cz.pelvalin.o2.o2tv.player.model.MediaStream;
import cz.pelvalin.o2.o2tv.player.model.StreamType;
import cz.o2.o2tw.carousel.PlaybackTracker.Companion.Threshold;
import cz.o2.o2tw.tracking.events.AnalyticsTracker;
import cz.o2.o2tw.tracking.events.LiveOneMinuteEvent;
import cz.o2.o2tw.tracking.events.LiveStartEvent;
import cz.o2.o2tw.tracking.events.LiveThreeMinuteEvent;
import cz.o2.o2tw.tracking.events.RecordingOneMinuteEvent;
import cz.o2.o2tw.tracking.events.RecordingStartEvent;
import cz.o2.o2tw.tracking.events.RecordingThreeMinuteEvent;
import cz.o2.o2tw.tracking.events.TimeshiftUseEvent;
import cz.o2.o2tw.tracking.events.TrackingEvent;
import cz.o2.o2tw.tracking.events.VideotekaOneMinuteEvent;
import cz.o2.o2tw.tracking.events.VideotekaStartEvent;
import cz.o2.o2tw.tracking.events.VideotekaThreeMinuteEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class PlaybackTracker {

    /**
     * Current stream; its type and extras decide which event classes and keys are reported.
     */
    private MediaStream stream;
    /**
     * Milliseconds of estimated playback counted by tick, not read from the player; reset to 0 by
     * PlayerStateListener whenever playWhenReady is false.
     */
    private long position;
    /**
     * Whether each threshold has been reported; only tick sets an entry to true and nothing in
     * this class resets it, so a new stream set by setStream does not re-arm the events.
     */
    private final Map<Threshold, Boolean> fired;
    private Handler handler;
    private final PlayerStateListener playerListener;
    private final Observer<SimpleExoPlayer> playerObserver;
    private final Runnable tickTask;
    public static final Companion Companion = new Companion(null);

    public PlaybackTracker(MediaStream initStream) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(initStream, "initStream");
        this.stream = initStream;
        this.playerObserver = new PlayerListenerBinder<>(this);
        this.playerListener = new PlayerStateListener(this);
        this.tickTask = new PositionTicker(this);
        // The no-argument Handler binds to the Looper of the constructing thread, so the tracker
        // must be created on a thread that has one, normally the main thread.
        this.handler = new Handler();
        this.fired = kotlin.collections.MapsKt.mutableMapOf(new kotlin.Pair[]{kotlin.TuplesKt.to(Threshold.ZERO, Boolean.valueOf(false)), kotlin.TuplesKt.to(Threshold.ONE_MINUTE, Boolean.valueOf(false)), kotlin.TuplesKt.to(Threshold.THREE_MINUTES, Boolean.valueOf(false))});
    }

    public static final Handler getHandler(PlaybackTracker tracker) {
        return tracker.handler;
    }

    public static final void setPosition(PlaybackTracker tracker, long position) {
        tracker.position = position;
    }

    public static final PlayerStateListener getPlayerListener(PlaybackTracker tracker) {
        return tracker.playerListener;
    }

    public static final Runnable getTickTask(PlaybackTracker tracker) {
        return tracker.tickTask;
    }

    public static final void runTick(PlaybackTracker tracker) {
        tracker.tick();
    }

    /**
     * Picks the event by stream type: live uses channel_key, a timeshift stream whose is_recorded
     * extra parses as true uses channel_key, and VOD uses entity_id. It returns null when the
     * needed key is missing, for a timeshift that is not recorded and for any other type such as
     * STARTOVER.
     */
    private final TrackingEvent.PlayerEvent createPlaybackEvent(Threshold threshold) {
        TrackingEvent.PlayerEvent playerEvent = null;
        if (this.stream.getType() != StreamType.LIVESTREAM) {
            if (this.stream.getType() == StreamType.TIMESHIFT) {
                HashMap<String, String> extras = this.stream.getExtras();
                boolean isRecorded = false;
                if (extras != null) {
                    String recorded = extras.get("is_recorded");
                    if (recorded != null) {
                        // Boolean.parseBoolean is true only for "true" ignoring case; any other
                        // value counts as not recorded.
                        isRecorded = Boolean.parseBoolean(recorded);
                    }
                }
                if (isRecorded) {
                    HashMap<String, String> recordingExtras = this.stream.getExtras();
                    String channelKey = recordingExtras != null ? recordingExtras.get("channel_key") : null;
                    String name = this.stream.getName();
                    if (channelKey == null) {
                        return null;
                    }
                    switch (threshold) {
                        case ZERO:
                            playerEvent = new RecordingStartEvent(channelKey, name);
                            break;
                        case ONE_MINUTE:
                            playerEvent = new RecordingOneMinuteEvent(channelKey, name);
                            break;
                        case THREE_MINUTES:
                            playerEvent = new RecordingThreeMinuteEvent(channelKey, name);
                            break;
                        default:
                            throw new kotlin.NoWhenBranchMatchedException();
                    }
                }
            }
            // Timeshift streams leave here with the recording event or null; only VOD continues.
            if (this.stream.getType() != StreamType.VOD) {
                return playerEvent;
            }
            HashMap<String, String> vodExtras = this.stream.getExtras();
            String entityId = vodExtras != null ? vodExtras.get("entity_id") : null;
            String vodName = this.stream.getName();
            if (entityId == null) {
                return null;
            }
            switch (threshold) {
                case ZERO:
                    playerEvent = new VideotekaStartEvent(vodName, entityId);
                    break;
                case ONE_MINUTE:
                    playerEvent = new VideotekaOneMinuteEvent(vodName, entityId);
                    break;
                case THREE_MINUTES:
                    playerEvent = new VideotekaThreeMinuteEvent(vodName, entityId);
                    break;
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
        } else {
            HashMap<String, String> liveExtras = this.stream.getExtras();
            String liveChannelKey = liveExtras != null ? liveExtras.get("channel_key") : null;
            String liveName = this.stream.getName();
            if (liveChannelKey == null) {
                return null;
            }
            switch (threshold) {
                case ZERO:
                    playerEvent = new LiveStartEvent(liveChannelKey, liveName);
                    break;
                case ONE_MINUTE:
                    playerEvent = new LiveOneMinuteEvent(liveChannelKey, liveName);
                    break;
                case THREE_MINUTES:
                    playerEvent = new LiveThreeMinuteEvent(liveChannelKey, liveName);
                    break;
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
        }
        return playerEvent;
    }

    /**
     * Compares the old stream, still in this.stream, with the incoming one, so it must run before
     * the field is replaced; a live-to-timeshift or live-to-start-over switch reports
     * TimeshiftUseEvent with the live channel's key and name, unless that key is missing.
     */
    private final void reportStreamChange(MediaStream mediaStream) {
        if (this.stream.getType() == StreamType.LIVESTREAM && (mediaStream.getType() == StreamType.STARTOVER || mediaStream.getType() == StreamType.TIMESHIFT)) {
            HashMap<String, String> extras = this.stream.getExtras();
            String str = extras != null ? extras.get("channel_key") : null;
            String name = this.stream.getName();
            if (str != null) {
                AnalyticsTracker.instance.trackEvent(new TimeshiftUseEvent(str, name));
            }
        }
    }

    // Reports every threshold once it is reached, then schedules itself again in one second.
    private final void tick() {
        // Drops any pending tick so that at most one tick is queued, even when the listener calls
        // tick directly.
        this.handler.removeCallbacks(this.tickTask);
        for (Map.Entry<Threshold, Boolean> entry : this.fired.entrySet()) {
            Threshold threshold = entry.getKey();
            boolean booleanValue = entry.getValue().booleanValue();
            // Example: the first tick sees position 0 and reports ZERO; 60 ticks later position is
            // 60000 and ONE_MINUTE fires; at 180000 THREE_MINUTES fires.
            if (this.position >= threshold.getTime() && !booleanValue) {
                AnalyticsTracker.instance.trackEvent(createPlaybackEvent(threshold));
                // Replacing the value of an existing key is not a structural change, so the loop
                // over entrySet keeps going.
                this.fired.put(threshold, Boolean.valueOf(true));
            }
        }
        // Position grows by the tick interval whether or not the player actually advanced by one
        // second.
        this.position += 1000;
        this.handler.postDelayed(this.tickTask, 1000);
    }

    public final Observer<SimpleExoPlayer> getPlayerObserver() {
        return this.playerObserver;
    }

    /**
     * Reports a possible timeshift switch before replacing the stream; later threshold events use
     * the new stream.
     */
    public final void setStream(MediaStream mediaStream) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(mediaStream, "value");
        reportStreamChange(mediaStream);
        this.stream = mediaStream;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Thresholds in milliseconds: ZERO is 0, ONE_MINUTE 60000 and THREE_MINUTES 180000.
         */
        public enum Threshold {
            ZERO(TimeUnit.MINUTES.toMillis(0)),
            ONE_MINUTE(TimeUnit.MINUTES.toMillis(1)),
            THREE_MINUTES(TimeUnit.MINUTES.toMillis(3));

            private final long time;

            private Threshold(long time) {
                this.time = time;
            }

            public final long getTime() {
                return this.time;
            }
        }
    }
}
