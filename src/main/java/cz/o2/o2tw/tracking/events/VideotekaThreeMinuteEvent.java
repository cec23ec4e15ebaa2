/*
 * Player event with category "player-videoteka-3m", movie title as action and id as label.
 */
package cz.o2.o2tw.tracking.events;

public final class VideotekaThreeMinuteEvent extends TrackingEvent.PlayerEvent {
	public VideotekaThreeMinuteEvent(String movieTitle, String movieId) {
		super("player-videoteka-3m", movieTitle, movieId);
	}
}
