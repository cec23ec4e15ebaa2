/*
 * Runs on the main handler after StreamSwitchListener receives a resolved stream, and reloads it
 * on the controller reached through that listener's SeekRequestListener, always passing true.
 */
package cz.pelvalin.o2.o2tv.player.events;

import cz.pelvalin.o2.o2tv.player.model.MediaStream;

final class ApplyStreamTask implements Runnable {
    final MediaStream stream;
    final StreamSwitchListener listener;

    ApplyStreamTask(StreamSwitchListener streamSwitchListener, MediaStream mediaStream) {
        this.listener = streamSwitchListener;
        this.stream = mediaStream;
    }

    @Override
    public final void run() {
        this.listener.seekListener.controller.reloadStreamAt(this.stream, true);
    }
}
