package cz.pelvalin.o2.o2tv.player.model;

import java.io.Serializable;

/**
 * Serializable so it can be stored inside a serializable MediaStream. The label is the Widevine
 * licence URL that PlayerController reads from a stream.
 */
public final class TrackLabel implements Serializable  {

    private final String label;

    public TrackLabel(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}
