/*
 * Enum of four stream types; it declares only constants, with no fields or methods.
 */
package cz.o2.o2tw.cast.model;

public enum StreamType {
    VOD,
    LIVESTREAM,
    TIMESHIFT,
    STARTOVER
}
