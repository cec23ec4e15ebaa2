/*
 * Runnable posted on the tracker's Handler that runs one tick, which reposts this same Runnable.
 */
package cz.o2.o2tw.carousel;

final class PositionTicker implements Runnable {
    final PlaybackTracker tracker;

    PositionTicker(PlaybackTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void run() {
        PlaybackTracker.runTick(this.tracker);
    }
}
