/*
 * Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.drm): ExoMediaCrypto, only a type here.
 */
package com.google.android.exoplayer2.drm;

public interface ExoMediaCrypto {
}
