/*
 * Resolve callback owned by a PlayerController.ViewingTimer. It rejects a null stream with the
 * Kotlin parameter check, then posts a StreamChangeTask to the timer controller's main handler, so
 * the reload runs there rather than on the calling thread.
 */
package cz.pelvalin.o2.o2tv.player.events;

import cz.pelvalin.o2.o2tv.player.control.StreamResolver;
import cz.pelvalin.o2.o2tv.player.model.MediaStream;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackStreamListener implements StreamResolver.ResolveCallback {
    final PlayerController.ViewingTimer viewingTimer;

    PlaybackStreamListener(PlayerController.ViewingTimer viewingTimer) {
        this.viewingTimer = viewingTimer;
    }

    @Override
    public void onStreamResolved(MediaStream mediaStream) {
        Intrinsics.checkParameterIsNotNull(mediaStream, "stream");
        this.viewingTimer.controller.getMainHandler().post(new StreamChangeTask(this, mediaStream));
    }
}
