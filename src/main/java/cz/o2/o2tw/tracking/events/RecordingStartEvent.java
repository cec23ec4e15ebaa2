/*
 * Player event with category "player-recording-start", channel as action and program as label.
 */
package cz.o2.o2tw.tracking.events;

public final class RecordingStartEvent extends TrackingEvent.PlayerEvent {
	public RecordingStartEvent(String channel, String programName) {
		super("player-recording-start", channel, programName);
	}
}
