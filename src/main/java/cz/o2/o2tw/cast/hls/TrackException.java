/*
 * Checked exception that carries only a detail message.
 */
package cz.o2.o2tw.cast.hls;

public final class TrackException extends Exception {
    public TrackException(String detailMessage) {
        super(detailMessage);
    }
}
