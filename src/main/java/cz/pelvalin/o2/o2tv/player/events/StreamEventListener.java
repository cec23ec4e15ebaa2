/*
 * Resolve listener for a PlayerStateObserver. Each resolved stream is wrapped in a StreamResetTask
 * and posted to the main handler of the observer's owner, so the follow-up work runs on that
 * handler's thread.
 */
package cz.pelvalin.o2.o2tv.player.events;

import cz.pelvalin.o2.o2tv.player.control.StreamResolver;
import cz.pelvalin.o2.o2tv.player.model.MediaStream;

public final class StreamEventListener implements StreamResolver.ResolveListener {
    final PlayerStateObserver observer;

    StreamEventListener(PlayerStateObserver playerStateObserver) {
        this.observer = playerStateObserver;
    }

    @Override
    public void onStreamResolved(MediaStream mediaStream) {
        this.observer.getOwner().getMainHandler().post(new StreamResetTask(this, mediaStream));
    }
}
