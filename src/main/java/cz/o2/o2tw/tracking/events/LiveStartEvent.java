/*
 * Player event with category "player-live-start", channel as action and program as label.
 */
package cz.o2.o2tw.tracking.events;

public final class LiveStartEvent extends TrackingEvent.PlayerEvent {
	public LiveStartEvent(String channel, String programName) {
		super("player-live-start", channel, programName);
	}
}
