/*
 * Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2): SimpleExoPlayer, a renderer stand-in
 * that reads no media. It keeps the prepared MediaSource, playWhenReady, the position (advancing
 * with the clock while ready and playing), the volume and the DRM session manager, and calls its
 * listeners at once when the state changes: prepare moves to STATE_READY, stop to STATE_IDLE,
 * seekTo reports onSeekProcessed. The duration is not known (C.TIME_UNSET) and tracks never
 * change. getPreparedUri() and getDrmSessionManager() are the stand-in's own, for tests.
 */
package com.google.android.exoplayer2;

import android.net.Uri;
import android.os.SystemClock;

import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    /** The renderers a DefaultRenderersFactory builds, by track type. */
    private static final int[] RENDERER_TYPES = {C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT, C.TRACK_TYPE_METADATA};

    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final RenderersFactory renderersFactory;
    private final TrackSelector trackSelector;
    private final LoadControl loadControl;
    private final DrmSessionManager<FrameworkMediaCrypto> drmSessionManager;
    private MediaSource mediaSource;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private float volume = 1f;
    /** Position at positionSetAtMs (SystemClock.elapsedRealtime()). */
    private long positionMs;
    private long positionSetAtMs;
    private boolean released;

    protected SimpleExoPlayer(RenderersFactory renderersFactory, TrackSelector trackSelector, LoadControl loadControl,
            DrmSessionManager<FrameworkMediaCrypto> drmSessionManager) {
        this.renderersFactory = renderersFactory;
        this.trackSelector = trackSelector;
        this.loadControl = loadControl;
        this.drmSessionManager = drmSessionManager;
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void prepare(MediaSource mediaSource) {
        prepare(mediaSource, true, true);
    }

    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        this.mediaSource = mediaSource;
        setPosition(resetPosition ? 0 : getCurrentPosition());
        setPlaybackState(STATE_READY);
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (playWhenReady == this.playWhenReady) {
            return;
        }
        setPosition(getCurrentPosition());
        this.playWhenReady = playWhenReady;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void seekTo(long positionMs) {
        setPosition(Math.max(0, positionMs));
        for (EventListener listener : listeners) {
            listener.onSeekProcessed();
        }
    }

    @Override
    public void stop() {
        setPosition(getCurrentPosition());
        setPlaybackState(STATE_IDLE);
    }

    /** Stops and forgets the listeners, without telling them (as the real player). */
    @Override
    public void release() {
        setPosition(getCurrentPosition());
        playbackState = STATE_IDLE;
        released = true;
        listeners.clear();
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    @Override
    public int getRendererCount() {
        return RENDERER_TYPES.length;
    }

    @Override
    public int getRendererType(int index) {
        return RENDERER_TYPES[index];
    }

    @Override
    public long getDuration() {
        return C.TIME_UNSET;
    }

    @Override
    public long getCurrentPosition() {
        if (playbackState == STATE_READY && playWhenReady && !released) {
            return positionMs + (SystemClock.elapsedRealtime() - positionSetAtMs);
        }
        return positionMs;
    }

    /** Stand-in only: the Uri of the prepared media source, or null. */
    public Uri getPreparedUri() {
        return mediaSource instanceof BaseMediaSource ? ((BaseMediaSource) mediaSource).getUri() : null;
    }

    /** Stand-in only: the DRM session manager the player was made with, or null. */
    public DrmSessionManager<FrameworkMediaCrypto> getDrmSessionManager() {
        return drmSessionManager;
    }

    private void setPosition(long position) {
        positionMs = position;
        positionSetAtMs = SystemClock.elapsedRealtime();
    }

    private void setPlaybackState(int state) {
        playbackState = state;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
