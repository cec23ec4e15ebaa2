/*
 * Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.drm): MediaDrmCallback, only a type here.
 */
package com.google.android.exoplayer2.drm;

public interface MediaDrmCallback {
}
