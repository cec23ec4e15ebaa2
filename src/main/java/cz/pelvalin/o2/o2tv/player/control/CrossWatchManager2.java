/*
 * Counts seconds of playback for the current MediaStream and, when playback is paused after more
 * than a threshold of counted seconds, hands the stream and elapsed time to the subclass's
 * onStreamTick on a background thread. ExoPlayer state changes drive it: ready-and-playing
 * schedules ElapsedTicker on its own Handler every second, and any other state cancels it.
 * elapsedTime and stallCount are shared with the ticker and StreamDeliveryTask through the static
 * accessors. Call setCurrentStream before playback starts, since the ticker stops itself when no
 * stream is set.
 */
package cz.pelvalin.o2.o2tv.player.control;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.support.annotation.WorkerThread;

import com.google.android.exoplayer2.Player;

import cz.pelvalin.o2.o2tv.player.model.MediaStream;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class CrossWatchManager2 extends Player.DefaultEventListener {

    public static final Companion Companion = new Companion(null);

    private final long stallThreshold;
    private final Handler handler;
    private final ElapsedTicker ticker;

    private MediaStream currentStream;
    private boolean playing;

    private long elapsedTime;
    /**
     * Seconds counted since the last reset by seekTo, setCurrentStream or a delivery; compared
     * against stallThreshold when playback pauses.
     */
    private AtomicInteger stallCount = new AtomicInteger();

    /**
     * @param streamStallThreshold number of seconds played since the last reset that must be exceeded
     *                             before pausing delivers the stream tick
     */
    public CrossWatchManager2(long streamStallThreshold) {
        this.stallThreshold = streamStallThreshold;
        this.ticker = new ElapsedTicker(this);

        // Ticks and deliveries run on this dedicated background looper, so onStreamTick never runs
        // on the caller's thread.
        final HandlerThread crossWatchThread = new HandlerThread("CrossWatchManagerProcess", Process.THREAD_PRIORITY_BACKGROUND);
        crossWatchThread.start();
        this.handler = new Handler(crossWatchThread.getLooper());
    }

    public static final Handler getHandler(CrossWatchManager2 manager) {
        return manager.handler;
    }

    public static final void setElapsedTime(CrossWatchManager2 manager, long elapsedTime) {
        manager.elapsedTime = elapsedTime;
    }

    public static final boolean isPlaying(CrossWatchManager2 manager) {
        return manager.playing;
    }

    public static final AtomicInteger getStallCount(CrossWatchManager2 manager) {
        return manager.stallCount;
    }

    public static final long getElapsedTime(CrossWatchManager2 manager) {
        return manager.elapsedTime;
    }

    public static final MediaStream getCurrentStream(CrossWatchManager2 manager) {
        return manager.currentStream;
    }

    @WorkerThread
    protected abstract void onStreamTick(MediaStream stream, long elapsedTime);

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playWhenReady && playbackState == Player.STATE_READY) {
            playing = true;
            handler.postDelayed(ticker, 1000);
        } else if (!playWhenReady) {
            playing = false;
            handler.removeCallbacks(ticker);

            MediaStream stream = this.currentStream;
            // Strictly greater: with a threshold of 30, pausing after 31 counted seconds delivers,
            // after exactly 30 it does not; the count resets so the next delivery needs another
            // full run.
            if (stream != null && stallCount.get() > stallThreshold) {
                stallCount.set(0);
                handler.post(new StreamDeliveryTask(stream, this));
            }
        } else {
            // Buffering, ended or idle while still wanting to play: the ticker stops, but
            // stallCount is kept and no delivery happens.
            playing = false;
            handler.removeCallbacks(ticker);
        }
    }

    /**
     * Call when seeking occurs
     *
     * @param seekTo position (in seconds)
     */
    public final void seekTo(long seekTo) {
        // The counter resets too, so seconds played before a seek never count towards the
        // threshold.
        this.elapsedTime = seekTo;
        stallCount.set(0);
    }

    public final void setCurrentStream(MediaStream stream) {
        this.currentStream = stream;
        // Counting resumes from the stream's stored position; a null stream starts at 0.
        this.elapsedTime = (stream != null) ? stream.getPosition() : 0;
        stallCount.set(0);
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
