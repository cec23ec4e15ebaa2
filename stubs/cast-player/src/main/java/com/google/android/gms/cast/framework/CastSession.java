/*
 * Stand-in for the Google Cast framework (com.google.android.gms.cast.framework): CastSession, a
 * session on the stand-in cast device. It keeps the device volume and mute and calls the
 * Cast.Listeners on a change; its RemoteMediaClient keeps the queue and the playback.
 */
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.ArrayList;
import java.util.List;

public class CastSession {
    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient(this);
    private final List<Cast.Listener> castListeners = new ArrayList<>();
    private boolean connected;
    private double volume = 1.0;
    private boolean mute;

    CastSession() {
    }

    void setConnected(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }

    /** Null unless the session is connected. */
    public RemoteMediaClient getRemoteMediaClient() {
        return connected ? remoteMediaClient : null;
    }

    public double getVolume() {
        checkConnected();
        return volume;
    }

    public void setVolume(double volume) {
        checkConnected();
        if (Double.isNaN(volume) || volume < 0.0 || volume > 1.0) {
            throw new IllegalArgumentException("Volume cannot be " + volume);
        }
        if (volume != this.volume) {
            this.volume = volume;
            // Listeners hear of the change at once on the caller's thread; in the Cast SDK
            // onVolumeChanged comes later, when the receiver device reports its new status.
            notifyVolumeChanged();
        }
    }

    public boolean isMute() {
        checkConnected();
        return mute;
    }

    public void setMute(boolean mute) {
        checkConnected();
        if (mute != this.mute) {
            this.mute = mute;
            notifyVolumeChanged();
        }
    }

    public void addCastListener(Cast.Listener listener) {
        if (listener != null) {
            castListeners.add(listener);
        }
    }

    public void removeCastListener(Cast.Listener listener) {
        castListeners.remove(listener);
    }

    private void checkConnected() {
        if (!connected) {
            throw new IllegalStateException("Not connected to a device");
        }
    }

    private void notifyVolumeChanged() {
        for (Cast.Listener listener : new ArrayList<>(castListeners)) {
            listener.onVolumeChanged();
        }
    }
}
