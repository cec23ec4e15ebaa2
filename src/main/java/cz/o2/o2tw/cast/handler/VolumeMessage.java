/*
 * Zero-argument function that builds a volume-update message from the current session's volume, or
 * from 0.0 when there is no session. It builds the same message VolumeListener broadcasts but
 * catches no IllegalStateException.
 */
package cz.o2.o2tw.cast.handler;

import android.os.Message;

import com.google.android.gms.cast.framework.CastSession;

final class VolumeMessage extends kotlin.jvm.internal.Lambda<Message> implements kotlin.jvm.functions.Function0<Message> {

    final CastService owner;

    @Override
    public final Message invoke() {
        CastService.CastMessages companion = CastService.CastMessages;
        CastSession session = this.owner.getCurrentCastSession();
        return companion.volumeUpdateMessage(session != null ? session.getVolume() : 0.0D);
    }

    VolumeMessage(final CastService owner) {
        super(0);
        this.owner = owner;
    }
}
