/*
 * Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.upstream): DefaultBandwidthMeter (no
 * transfer happens, so nothing is measured).
 */
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener<Object> {
    public DefaultBandwidthMeter() {
    }
}
