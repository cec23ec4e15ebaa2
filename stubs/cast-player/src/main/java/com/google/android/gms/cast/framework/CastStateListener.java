/*
 * Stand-in for the Google Cast framework (com.google.android.gms.cast.framework): CastStateListener,
 * called with a CastState value when the cast state changes.
 */
package com.google.android.gms.cast.framework;

public interface CastStateListener {
    void onCastStateChanged(int newState);
}
