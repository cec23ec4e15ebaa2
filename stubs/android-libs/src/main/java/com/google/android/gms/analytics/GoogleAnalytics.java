// Stand-in for Google Analytics for Android (com.google.android.gms.analytics): hands out Trackers
// that keep their hits in memory and send nothing.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** A tracker for the configuration in the given XML resource (its contents are not read). */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
