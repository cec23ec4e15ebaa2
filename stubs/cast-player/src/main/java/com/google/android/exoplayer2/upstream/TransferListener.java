/*
 * Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.upstream): TransferListener, only a
 * type here.
 */
package com.google.android.exoplayer2.upstream;

public interface TransferListener<S> {
}
