/*
 * Player event with category "player-videoteka-1m", movie title as action and id as label.
 */
package cz.o2.o2tw.tracking.events;

public final class VideotekaOneMinuteEvent extends TrackingEvent.PlayerEvent {
	public VideotekaOneMinuteEvent(String movieTitle, String movieId) {
		super("player-videoteka-1m", movieTitle, movieId);
	}
}
