/*
 * Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.source): TrackGroupArray, the track
 * groups of a renderer.
 */
package com.google.android.exoplayer2.source;

import java.util.Arrays;

/**
 * Lacks the library's EMPTY constant and indexOf(TrackGroup).
 */
public final class TrackGroupArray {
    public final int length;
    private final TrackGroup[] trackGroups;

    public TrackGroupArray(TrackGroup... trackGroups) {
        this.trackGroups = trackGroups;
        this.length = trackGroups.length;
    }

    public TrackGroup get(int index) {
        return trackGroups[index];
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TrackGroupArray && Arrays.equals(trackGroups, ((TrackGroupArray) other).trackGroups);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(trackGroups);
    }
}
