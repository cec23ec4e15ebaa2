package cz.pelvalin.o2.o2tv.player.model;

/**
 * Set by the MediaStream factory used, and decides how duration is derived.
 */
public enum StreamType {
    /**
     * Video on demand.
     */
    VOD,

    /**
     * Plays in given start and end time windows - basically it is livestream.
     */
    LIVESTREAM,

    /**
     * Timeshift is channel from some timestamp to end of livestream.
     */
    TIMESHIFT,

    /**
     * Startover is time span on given channel. Plays in given time span - so duration has specific length.
     */
    STARTOVER
}
