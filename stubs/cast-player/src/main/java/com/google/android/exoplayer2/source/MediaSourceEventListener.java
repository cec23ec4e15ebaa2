/*
 * Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.source): MediaSourceEventListener, the
 * load and format callbacks the app implements, with LoadEventInfo and MediaLoadData as types only.
 */
package com.google.android.exoplayer2.source;

import java.io.IOException;

/**
 * LoadEventInfo and MediaLoadData are empty here, while the library's carry details such as the
 * loaded Uri and the track format.
 */
public interface MediaSourceEventListener {
    void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData);

    void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData);

    void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData);

    void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData, IOException error, boolean wasCanceled);

    void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData);

    void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData);

    final class LoadEventInfo {
    }

    final class MediaLoadData {
    }
}
