/*
 * Unchecked exception whose only state is the message passed to RuntimeException.
 */
package cz.pelvalin.o2.o2tv.player.error;

public final class PlayerException extends RuntimeException{

    public PlayerException(String message) {
        super(message);
    }

}
