/*
 * Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.source.dash): DashChunkSource and its
 * Factory, only types here.
 */
package com.google.android.exoplayer2.source.dash;

public interface DashChunkSource {
    interface Factory {
    }
}
