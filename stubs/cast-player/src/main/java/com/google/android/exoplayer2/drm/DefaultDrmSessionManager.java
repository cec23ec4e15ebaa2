/*
 * Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.drm): DefaultDrmSessionManager, keeps
 * what it is given and its listeners (no DRM session is opened, so no event is sent).
 * getLicenseUrl() is the stand-in's own, for tests.
 */
package com.google.android.exoplayer2.drm;

import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class DefaultDrmSessionManager<T extends ExoMediaCrypto> implements DrmSessionManager<T> {
    private final UUID uuid;
    private final ExoMediaDrm<T> mediaDrm;
    private final MediaDrmCallback callback;
    private final HashMap<String, String> optionalKeyRequestParameters;
    private final boolean multiSession;
    private final List<EventListener> listeners = new ArrayList<>();

    public DefaultDrmSessionManager(UUID uuid, ExoMediaDrm<T> mediaDrm, MediaDrmCallback callback,
            HashMap<String, String> optionalKeyRequestParameters, boolean multiSession) {
        if (uuid == null || mediaDrm == null) {
            throw new NullPointerException("uuid and mediaDrm must not be null");
        }
        this.uuid = uuid;
        this.mediaDrm = mediaDrm;
        this.callback = callback;
        this.optionalKeyRequestParameters = optionalKeyRequestParameters;
        this.multiSession = multiSession;
    }

    public final void addListener(Handler handler, EventListener eventListener) {
        if (handler == null || eventListener == null) {
            throw new IllegalArgumentException("handler and eventListener must not be null");
        }
        listeners.add(eventListener);
    }

    /** Stand-in only: the licence URL of its HttpMediaDrmCallback, or null. */
    public String getLicenseUrl() {
        return callback instanceof HttpMediaDrmCallback ? ((HttpMediaDrmCallback) callback).defaultLicenseUrl : null;
    }

    public interface EventListener {
        void onDrmKeysLoaded();

        void onDrmSessionManagerError(Exception e);

        void onDrmKeysRestored();

        void onDrmKeysRemoved();
    }
}
