/*
 * Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.source): BehindLiveWindowException, a
 * live stream position that fell out of the window.
 */
package com.google.android.exoplayer2.source;

import java.io.IOException;

public final class BehindLiveWindowException extends IOException {
    public BehindLiveWindowException() {
        super();
    }
}
