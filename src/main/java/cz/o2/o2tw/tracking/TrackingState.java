package cz.o2.o2tw.tracking;

import cz.o2.o2tw.tracking.events.ScreenReportController;

/**
 * Every method except isPaused and getContentId has a default, so an implementer must supply only
 * those two.
 */
public interface TrackingState {
    /**
     * Untracked and not live unless overridden, so the default sendEvent stays silent.
     */
    default boolean isLive() {
        return false;
    }

    default boolean isTracked() {
        return false;
    }

    boolean isPaused();

    String getContentId();

    /**
     * Reports the screen of this state, but only when the state is tracked.
     */
    default void sendEvent() {
        if (isTracked()) {
            String id = getContentId();
            ScreenReportController.instance.reportScreen(id, isLive(), isPaused());
        }
    }

    /**
     * Only turns reporting back on and sends nothing, even for a tracked state.
     */
    default void flushEvents() {
        ScreenReportController.instance.enableReporting();
    }
}
