/*
 * Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.upstream): BandwidthMeter, only a type
 * here.
 */
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
