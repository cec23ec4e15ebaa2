/*
 * Unchecked exception with only the default constructor, carrying no message.
 */
package cz.pelvalin.o2.o2tv.player.error;

public final class PlaybackException extends RuntimeException{

}
