/*
 * Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.source): MediaSource, its event
 * listener registration and MediaPeriodId.
 */
package com.google.android.exoplayer2.source;

import android.os.Handler;

public interface MediaSource {
    void addEventListener(Handler handler, MediaSourceEventListener eventListener);

    void removeEventListener(MediaSourceEventListener eventListener);

    final class MediaPeriodId {
        public final int periodIndex;

        public MediaPeriodId(int periodIndex) {
            this.periodIndex = periodIndex;
        }
    }
}
