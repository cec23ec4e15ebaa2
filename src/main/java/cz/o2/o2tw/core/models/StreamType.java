package cz.o2.o2tw.core.models;

/**
 * Service types of the streaming-uris request: the value is sent as its serviceType parameter.
 */
public enum StreamType {
    LIVE_TV_2("LIVE_TV"),
    TIMESHIFT_TV_2("TIMESHIFT_TV"),
    STARTOVER_TV_2("STARTOVER_TV"),
    NPVR_2("NPVR"),
    VOD_MOVIE_2("VOD_MOVIE"),
    VOD_TRAILER_2("VOD_TRAILER");

    private final String value;

    StreamType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
