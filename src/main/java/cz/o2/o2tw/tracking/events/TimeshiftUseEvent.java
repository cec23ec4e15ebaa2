package cz.o2.o2tw.tracking.events;

public final class TimeshiftUseEvent extends TrackingEvent.PlayerEvent {
	public TimeshiftUseEvent(String channel, String programName) {
		// The channel is the action and the program name is the label of this event.
		super("player-timeshift-use", channel, programName);
	}
}
