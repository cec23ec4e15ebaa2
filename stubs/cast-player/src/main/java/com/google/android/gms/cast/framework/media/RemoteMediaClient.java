/*
 * Stand-in for the Google Cast framework (com.google.android.gms.cast.framework.media):
 * RemoteMediaClient, the stand-in receiver's player. It keeps the queue (custom data copied as if
 * sent to the device), the position (advancing with the clock while playing) and the player state,
 * and calls the registered Listeners at once when they change. ProgressListeners are called on the
 * main looper at their interval while media plays and the session is connected.
 * Requests return nothing here (the real ones return a PendingResult nobody in the app reads).
 */
package com.google.android.gms.cast.framework.media;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastSession;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RemoteMediaClient {
    private final CastSession session;
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<ProgressListener, Long> progressListeners = new LinkedHashMap<>();
    private final List<MediaQueueItem> queue = new ArrayList<>();
    private int currentIndex = -1;
    private int playerState = MediaStatus.PLAYER_STATE_UNKNOWN;
    private int idleReason = MediaStatus.IDLE_REASON_NONE;
    /** Position at positionSetAtMs (SystemClock.elapsedRealtime()). */
    private long positionMs;
    private long positionSetAtMs;
    private Handler handler;
    private boolean tickScheduled;
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            tickScheduled = false;
            if (!ticking()) {
                return;
            }
            long position = getApproximateStreamPosition();
            long duration = getStreamDuration();
            for (ProgressListener listener : new ArrayList<>(progressListeners.keySet())) {
                listener.onProgressUpdated(position, duration);
            }
            scheduleProgressTick();
        }
    };

    /** Made by its CastSession. */
    public RemoteMediaClient(CastSession session) {
        this.session = session;
    }

    public void addListener(Listener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public boolean addProgressListener(ProgressListener listener, long updateIntervalMs) {
        if (listener == null || progressListeners.containsKey(listener)) {
            return false;
        }
        progressListeners.put(listener, updateIntervalMs);
        scheduleProgressTick();
        return true;
    }

    public void removeProgressListener(ProgressListener listener) {
        progressListeners.remove(listener);
    }

    /** Replaces the queue and starts playing items[startIndex] at playPosition; repeatMode is not kept. */
    public void queueLoad(MediaQueueItem[] items, int startIndex, int repeatMode, long playPosition, JSONObject customData) {
        if (items == null || items.length == 0) {
            throw new IllegalArgumentException("items must not be null or empty.");
        }
        if (startIndex < 0 || startIndex >= items.length) {
            throw new IllegalArgumentException("Invalid startIndex: " + startIndex);
        }
        queue.clear();
        for (MediaQueueItem item : items) {
            queue.add(receiverCopy(item));
        }
        currentIndex = startIndex;
        idleReason = MediaStatus.IDLE_REASON_NONE;
        setPosition(Math.max(0, playPosition));
        playerState = MediaStatus.PLAYER_STATE_PLAYING;
        notifyStatusUpdated();
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onMetadataUpdated();
        }
        notifyQueueStatusUpdated();
        scheduleProgressTick();
    }

    /** Replaces the queued items with the same item ids; others are ignored. */
    public void queueUpdateItems(MediaQueueItem[] items, JSONObject customData) {
        if (items == null) {
            throw new IllegalArgumentException("items must not be null.");
        }
        for (MediaQueueItem item : items) {
            for (int i = 0; i < queue.size(); i++) {
                if (queue.get(i).getItemId() == item.getItemId()) {
                    queue.set(i, receiverCopy(item));
                }
            }
        }
        notifyQueueStatusUpdated();
    }

    public void seek(long position) {
        if (currentIndex < 0) {
            return;
        }
        setPosition(Math.max(0, position));
        notifyStatusUpdated();
    }

    /** Playing pauses, paused or buffering plays; idle does nothing. */
    public void togglePlayback() {
        if (playerState == MediaStatus.PLAYER_STATE_PLAYING) {
            setPosition(getApproximateStreamPosition());
            playerState = MediaStatus.PLAYER_STATE_PAUSED;
        } else if (playerState == MediaStatus.PLAYER_STATE_PAUSED || playerState == MediaStatus.PLAYER_STATE_BUFFERING) {
            setPosition(positionMs);
            playerState = MediaStatus.PLAYER_STATE_PLAYING;
        } else {
            return;
        }
        notifyStatusUpdated();
        scheduleProgressTick();
    }

    public long getApproximateStreamPosition() {
        if (playerState == MediaStatus.PLAYER_STATE_PLAYING) {
            return positionMs + (SystemClock.elapsedRealtime() - positionSetAtMs);
        }
        return positionMs;
    }

    /** The stand-in device does not read the stream, so its duration is not known: 0. */
    public long getStreamDuration() {
        return 0L;
    }

    public int getPlayerState() {
        return playerState;
    }

    public int getIdleReason() {
        return idleReason;
    }

    public boolean isPlaying() {
        return playerState == MediaStatus.PLAYER_STATE_PLAYING;
    }

    public MediaQueueItem getCurrentItem() {
        return currentIndex >= 0 && currentIndex < queue.size() ? queue.get(currentIndex) : null;
    }

    public MediaInfo getMediaInfo() {
        MediaQueueItem item = getCurrentItem();
        return item != null ? item.getMedia() : null;
    }

    private void setPosition(long position) {
        positionMs = position;
        positionSetAtMs = SystemClock.elapsedRealtime();
    }

    /**
     * The device gets the custom data as JSON text, so what comes back is a plain JSONObject copy. The
     * text is written as the Cast SDK writes it, nested in the item's JSON (a subclass's own
     * toString() plays no part).
     */
    private static MediaQueueItem receiverCopy(MediaQueueItem item) {
        JSONObject customData = item.getCustomData();
        if (customData == null) {
            return item;
        }
        try {
            String itemJson = new JSONObject().put("customData", customData).toString();
            return new MediaQueueItem.Builder(item).setCustomData(new JSONObject(itemJson).getJSONObject("customData")).build();
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid custom data", e);
        }
    }

    private void notifyStatusUpdated() {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onStatusUpdated();
        }
    }

    private void notifyQueueStatusUpdated() {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onQueueStatusUpdated();
        }
    }

    private boolean ticking() {
        return session.isConnected() && !progressListeners.isEmpty() && playerState == MediaStatus.PLAYER_STATE_PLAYING;
    }

    private void scheduleProgressTick() {
        if (tickScheduled || !ticking()) {
            return;
        }
        long interval = Long.MAX_VALUE;
        for (long value : progressListeners.values()) {
            interval = Math.min(interval, value);
        }
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        tickScheduled = true;
        handler.postDelayed(progressTick, Math.max(1L, interval));
    }

    public interface Listener {
        void onStatusUpdated();

        void onMetadataUpdated();

        void onQueueStatusUpdated();

        void onPreloadStatusUpdated();

        void onSendingRemoteMediaRequest();

        void onAdBreakStatusUpdated();
    }

    public interface ProgressListener {
        void onProgressUpdated(long progressMs, long durationMs);
    }
}
