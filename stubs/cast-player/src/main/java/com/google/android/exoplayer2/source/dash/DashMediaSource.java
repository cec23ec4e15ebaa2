/*
 * Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.source.dash): DashMediaSource and its
 * Factory; the source keeps its manifest Uri (see BaseMediaSource), no manifest is fetched.
 */
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;

import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class DashMediaSource extends BaseMediaSource {
    private final DashChunkSource.Factory chunkSourceFactory;

    private DashMediaSource(Uri manifestUri, DashChunkSource.Factory chunkSourceFactory, DataSource.Factory manifestDataSourceFactory) {
        super(manifestUri, manifestDataSourceFactory);
        this.chunkSourceFactory = chunkSourceFactory;
    }

    /**
     * Lacks the library Factory's setters, such as setManifestParser and
     * setLivePresentationDelayMs.
     */
    public static final class Factory {
        private final DashChunkSource.Factory chunkSourceFactory;
        private final DataSource.Factory manifestDataSourceFactory;

        public Factory(DashChunkSource.Factory chunkSourceFactory, DataSource.Factory manifestDataSourceFactory) {
            if (chunkSourceFactory == null) {
                throw new NullPointerException("chunkSourceFactory");
            }
            this.chunkSourceFactory = chunkSourceFactory;
            this.manifestDataSourceFactory = manifestDataSourceFactory;
        }

        public DashMediaSource createMediaSource(Uri manifestUri) {
            return new DashMediaSource(manifestUri, chunkSourceFactory, manifestDataSourceFactory);
        }
    }
}
