/*
 * Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.trackselection): TrackSelector, only a
 * type here.
 */
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
