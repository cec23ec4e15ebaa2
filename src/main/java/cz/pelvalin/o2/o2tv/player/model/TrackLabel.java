package cz.pelvalin.o2.o2tv.player.model;

import java.io.Serializable;

/**
 * Serializable so it can be stored inside a serializable MediaStream.
 */
public final class TrackLabel implements Serializable  {

    public final String getLabel() {
        throw null;
    }
}
