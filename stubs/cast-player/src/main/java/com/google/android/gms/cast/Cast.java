/*
 * Stand-in for the Google Cast SDK (com.google.android.gms.cast): Cast, here only its Listener,
 * which a CastSession calls when the device volume or mute changes.
 */
package com.google.android.gms.cast;

public final class Cast {
    private Cast() {
    }

    public static class Listener {
        public Listener() {
        }

        public void onVolumeChanged() {
        }
    }
}
