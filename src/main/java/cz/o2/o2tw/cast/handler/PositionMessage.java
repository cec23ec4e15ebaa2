/*
 * Zero-argument function that builds a progress message from the service's current position and
 * the duration of its MediaData. Duration falls back to 0 without MediaData, so a position of 5000
 * gives progressMessage(5000, 0).
 */
package cz.o2.o2tw.cast.handler;

import android.os.Message;

import cz.o2.o2tw.cast.model.MediaData;

final class PositionMessage extends kotlin.jvm.internal.Lambda<Message> implements kotlin.jvm.functions.Function0<Message> {

    final CastService owner;

    @Override
    public final Message invoke() {
        CastService.CastMessages companion = CastService.CastMessages;
        long currentPositionMs = this.owner.getCurrentPositionMs();
        MediaData mediaData = this.owner.getMediaData();
        return companion.progressMessage(currentPositionMs, mediaData != null ? mediaData.getDurationMs() : 0L);
    }

    PositionMessage(final CastService owner) {
        super(0);
        this.owner = owner;
    }
}
