/*
 * Final subclass of DrmEventListener that adds no members of its own.
 */
package cz.pelvalin.o2.o2tv.player.events;

import cz.pelvalin.o2.o2tv.player.listener.DrmEventListener;

public final class PlaybackEvents extends DrmEventListener {
}
