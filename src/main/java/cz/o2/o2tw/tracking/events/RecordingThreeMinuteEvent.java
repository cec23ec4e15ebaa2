/*
 * Player event with category "player-recording-3m", channel as action and program as label.
 */
package cz.o2.o2tw.tracking.events;

public final class RecordingThreeMinuteEvent extends TrackingEvent.PlayerEvent {
	public RecordingThreeMinuteEvent(String channel, String programName) {
		super("player-recording-3m", channel, programName);
	}
}
