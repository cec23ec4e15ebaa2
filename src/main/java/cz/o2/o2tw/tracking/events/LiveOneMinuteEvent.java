/*
 * Player event with category "player-live-1m", channel as action and program as label.
 */
package cz.o2.o2tw.tracking.events;

public final class LiveOneMinuteEvent extends TrackingEvent.PlayerEvent {
	public LiveOneMinuteEvent(String channel, String programName) {
		super("player-live-1m", channel, programName);
	}
}
