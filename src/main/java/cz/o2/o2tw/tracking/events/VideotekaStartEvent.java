/*
 * Player event with category "player-videoteka-start", movie title as action and id as label.
 */
package cz.o2.o2tw.tracking.events;

public final class VideotekaStartEvent extends TrackingEvent.PlayerEvent {
	public VideotekaStartEvent(String movieTitle, String movieId) {
		super("player-videoteka-start", movieTitle, movieId);
	}
}
