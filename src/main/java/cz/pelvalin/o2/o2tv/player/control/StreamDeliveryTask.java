/*
 * Runnable posted by CrossWatchManager2 that calls onStreamTick with the captured stream and the
 * elapsed time read when it runs, not when it was posted.
 */
package cz.pelvalin.o2.o2tv.player.control;

import cz.pelvalin.o2.o2tv.player.model.MediaStream;

final class StreamDeliveryTask implements Runnable {

    final MediaStream stream;
    final CrossWatchManager2 manager;

    StreamDeliveryTask(MediaStream stream, CrossWatchManager2 manager) {
        this.stream = stream;
        this.manager = manager;
    }

    @Override
    public final void run() {
        this.manager.onStreamTick(stream, CrossWatchManager2.getElapsedTime(this.manager));
    }
}
