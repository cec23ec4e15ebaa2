/*
 * Player event with category "player-live-3m", channel as action and program as label.
 */
package cz.o2.o2tw.tracking.events;

public final class LiveThreeMinuteEvent extends TrackingEvent.PlayerEvent {
	public LiveThreeMinuteEvent(String channel, String programName) {
		super("player-live-3m", channel, programName);
	}
}
