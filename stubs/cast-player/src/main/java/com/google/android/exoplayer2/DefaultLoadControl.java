/*
 * Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2): DefaultLoadControl (no buffering is
 * done by the stand-in player).
 */
package com.google.android.exoplayer2;

public class DefaultLoadControl implements LoadControl {
    public DefaultLoadControl() {
    }
}
