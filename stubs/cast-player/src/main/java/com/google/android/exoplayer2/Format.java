/*
 * Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2): Format, the fields of a track the app
 * reads. The stand-in player reads no media, so it never makes one.
 */
package com.google.android.exoplayer2;

public final class Format {
    public final int bitrate;
    public final String language;

    private Format(int bitrate, String language) {
        this.bitrate = bitrate;
        this.language = language;
    }
}
