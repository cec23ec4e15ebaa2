/*
 * No-op DefaultDrmSessionManager listener: all four DRM callbacks, the error one included, have
 * empty bodies, so subclasses override only what they need.
 */
package cz.pelvalin.o2.o2tv.player.listener;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;

public class DrmEventListener implements DefaultDrmSessionManager.EventListener {

    @Override
    public void onDrmKeysLoaded() {

    }

    @Override
    public void onDrmSessionManagerError(Exception e) {

    }

    @Override
    public void onDrmKeysRestored() {

    }

    @Override
    public void onDrmKeysRemoved() {

    }
}
