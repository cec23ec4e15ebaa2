/*
 * Two-argument function that asks the service's media loader to load the current MediaData at the
 * given position. It passes the position and duration on to a PositionListener that handles the
 * loaded result.
 */
package cz.o2.o2tw.cast.handler;

import cz.o2.o2tw.cast.model.MediaData;

final class PositionHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function2<Long, Long, kotlin.Unit> {

    final CastService owner;

    public final void handlePosition(final long position, final long duration) {
        MediaData mediaData = owner.getMediaData();
        // With no MediaData set there is nothing to load, so the call does nothing.
        if (mediaData != null) {
            owner.mediaLoader().loadAtPosition(mediaData, position, new PositionListener(this, position, duration));
        }

    }

    @Override
    public kotlin.Unit invoke(Long args1, Long args2) {
        this.handlePosition(((Number) args1).longValue(), ((Number) args2).longValue());
        return kotlin.Unit.INSTANCE;
    }

    PositionHandler(final CastService owner) {
        super(2);
        this.owner = owner;
    }
}
