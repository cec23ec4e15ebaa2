/*
 * Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.drm): FrameworkMediaCrypto, only a type
 * here (no content is decrypted).
 */
package com.google.android.exoplayer2.drm;

public final class FrameworkMediaCrypto implements ExoMediaCrypto {
    private FrameworkMediaCrypto() {
    }
}
