/*
 * Player event with category "player-recording-1m", channel as action and program as label.
 */
package cz.o2.o2tw.tracking.events;

public final class RecordingOneMinuteEvent extends TrackingEvent.PlayerEvent {
	public RecordingOneMinuteEvent(String channel, String programName) {
		super("player-recording-1m", channel, programName);
	}
}
