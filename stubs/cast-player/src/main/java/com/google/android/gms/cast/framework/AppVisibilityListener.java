/*
 * Stand-in for the Google Cast framework (com.google.android.gms.cast.framework):
 * AppVisibilityListener, called when the app's first activity starts and its last one stops.
 */
package com.google.android.gms.cast.framework;

public interface AppVisibilityListener {
    void onAppEnteredForeground();

    void onAppEnteredBackground();
}
