/*
 * Holds the video qualities array id, set in a static block, so callers do not inline it.
 */
package cz.pelvalin.o2.o2tv.player;

public final class VideoQualityIds {
    public static final int video_qualities;

    static {
        video_qualities = 2130903042;
    }
}
