/*
 * Enumerates the three stream formats HLS, DASH and MP4.
 */
package cz.pelvalin.o2.o2tv.player.model;

public enum StreamProtocol {
    HLS,

    DASH,

    MP4,
}
