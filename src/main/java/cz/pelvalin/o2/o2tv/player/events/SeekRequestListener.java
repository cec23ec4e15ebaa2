/*
 * Reacts to a renderer change by re-resolving the controller's current stream at a position
 * derived from the int argument. The result goes to a StreamSwitchListener, whose ApplyStreamTask
 * reloads it on the main handler. With no current stream it throws NullPointerException instead.
 */
package cz.pelvalin.o2.o2tv.player.events;

import cz.pelvalin.o2.o2tv.player.control.StreamResolver;
import cz.pelvalin.o2.o2tv.player.listener.RendererListener;
import cz.pelvalin.o2.o2tv.player.model.MediaStream;

import kotlin.jvm.internal.Intrinsics;

public final class SeekRequestListener implements RendererListener {
    final PlayerController controller;

    SeekRequestListener(PlayerController playerController) {
        this.controller = playerController;
    }

    @Override
    public void onRendererChanged(int i) {
        StreamResolver streamResolver = this.controller.getStreamRefreshManager();
        Object value = this.controller.getCurrentStream().getValue();
        if (value != null) {
            Intrinsics.checkExpressionValueIsNotNull(value, "currentStream.value!!");
            // Widening to long before the multiplication keeps the product from overflowing int;
            // for example, 90 becomes 90000.
            streamResolver.resolveStream((MediaStream) value, ((long) i) * 1000, new StreamSwitchListener(this));
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
