/*
 * Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.trackselection): TrackSelection and its
 * Factory, only types here.
 */
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    interface Factory {
    }
}
