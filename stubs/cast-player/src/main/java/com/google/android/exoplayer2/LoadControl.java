/*
 * Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2): LoadControl, only a type here.
 */
package com.google.android.exoplayer2;

public interface LoadControl {
}
