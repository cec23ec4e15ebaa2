/*
 * Resolve callback created by SeekRequestListener for each renderer change. It rejects a null
 * stream via the Kotlin parameter check, then posts an ApplyStreamTask to the controller's main
 * handler so the reload happens there.
 */
package cz.pelvalin.o2.o2tv.player.events;

import cz.pelvalin.o2.o2tv.player.control.StreamResolver;
import cz.pelvalin.o2.o2tv.player.model.MediaStream;

import kotlin.jvm.internal.Intrinsics;

public final class StreamSwitchListener implements StreamResolver.ResolveCallback {
    final SeekRequestListener seekListener;

    StreamSwitchListener(SeekRequestListener seekRequestListener) {
        this.seekListener = seekRequestListener;
    }

    @Override
    public void onStreamResolved(MediaStream mediaStream) {
        Intrinsics.checkParameterIsNotNull(mediaStream, "stream");
        this.seekListener.controller.getMainHandler().post(new ApplyStreamTask(this, mediaStream));
    }
}
