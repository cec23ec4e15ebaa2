/*
 * Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.drm): FrameworkMediaDrm, keeps the DRM
 * scheme UUID it is made for (no platform MediaDrm is opened).
 */
package com.google.android.exoplayer2.drm;

import java.util.UUID;

public final class FrameworkMediaDrm implements ExoMediaDrm<FrameworkMediaCrypto> {
    private final UUID uuid;

    private FrameworkMediaDrm(UUID uuid) {
        this.uuid = uuid;
    }

    public static FrameworkMediaDrm newInstance(UUID uuid) {
        if (uuid == null) {
            throw new NullPointerException("uuid");
        }
        return new FrameworkMediaDrm(uuid);
    }
}
