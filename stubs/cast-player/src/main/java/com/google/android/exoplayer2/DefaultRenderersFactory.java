/*
 * Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2): DefaultRenderersFactory. Its players
 * have the default renderers: video, audio, text and metadata (see SimpleExoPlayer).
 */
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory implements RenderersFactory {
    public static final int EXTENSION_RENDERER_MODE_PREFER = 2;

    private final Context context;
    private final int extensionRendererMode;

    public DefaultRenderersFactory(Context context, int extensionRendererMode) {
        this.context = context;
        this.extensionRendererMode = extensionRendererMode;
    }
}
