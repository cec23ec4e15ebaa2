/*
 * Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.source): BaseMediaSource, keeps the Uri
 * and data source factory a media-source factory gave it and its event listeners (nothing is loaded,
 * so no event is sent). getUri() is the stand-in's own, for tests.
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.upstream.DataSource;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMediaSource implements MediaSource {
    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;
    private final List<MediaSourceEventListener> eventListeners = new ArrayList<>();

    protected BaseMediaSource(Uri uri, DataSource.Factory dataSourceFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public final void addEventListener(Handler handler, MediaSourceEventListener eventListener) {
        if (handler == null || eventListener == null) {
            throw new IllegalArgumentException("handler and eventListener must not be null");
        }
        eventListeners.add(eventListener);
    }

    @Override
    public final void removeEventListener(MediaSourceEventListener eventListener) {
        eventListeners.remove(eventListener);
    }

    /** Stand-in only: the Uri the source was made for. */
    public final Uri getUri() {
        return uri;
    }
}
