/*
 * Final subclass of MediaSourceListener that adds no members of its own.
 */
package cz.pelvalin.o2.o2tv.player.events;

public final class PlayerMediaSourceListener extends cz.pelvalin.o2.o2tv.player.listener.MediaSourceListener {
}
