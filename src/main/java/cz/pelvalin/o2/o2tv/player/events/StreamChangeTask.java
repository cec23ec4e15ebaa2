/*
 * Posted to the main handler by PlaybackStreamListener, it reloads the resolved stream on the
 * viewing timer's controller, passing isReady() as read when the task runs, not when it was
 * posted.
 */
package cz.pelvalin.o2.o2tv.player.events;

import cz.pelvalin.o2.o2tv.player.model.MediaStream;

final class StreamChangeTask implements Runnable {
    final MediaStream stream;
    final PlaybackStreamListener listener;

    StreamChangeTask(PlaybackStreamListener playbackStreamListener, MediaStream mediaStream) {
        this.listener = playbackStreamListener;
        this.stream = mediaStream;
    }

    @Override
    public final void run() {
        PlayerController playerController = this.listener.viewingTimer.controller;
        playerController.reloadStreamAt(this.stream, playerController.isReady());
    }
}
