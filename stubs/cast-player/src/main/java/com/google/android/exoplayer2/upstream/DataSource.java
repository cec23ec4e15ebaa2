/*
 * Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.upstream): DataSource and its Factory,
 * only types here (the stand-in player reads no data).
 */
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
