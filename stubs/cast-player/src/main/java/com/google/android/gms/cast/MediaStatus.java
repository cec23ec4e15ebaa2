/*
 * Stand-in for the Google Cast SDK (com.google.android.gms.cast): MediaStatus, here only the player
 * state and idle reason constants the RemoteMediaClient stand-in reports.
 */
package com.google.android.gms.cast;

public class MediaStatus {
    public static final int PLAYER_STATE_UNKNOWN = 0;
    public static final int PLAYER_STATE_IDLE = 1;
    public static final int PLAYER_STATE_PLAYING = 2;
    public static final int PLAYER_STATE_PAUSED = 3;
    public static final int PLAYER_STATE_BUFFERING = 4;

    public static final int IDLE_REASON_NONE = 0;

    private MediaStatus() {
    }
}
