/*
 * Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2): RenderersFactory, only a type here.
 */
package com.google.android.exoplayer2;

public interface RenderersFactory {
}
