/*
 * Zero-argument function that builds a mute message. It reports muted only when a cast session
 * exists and that session is muted, so having no session yields false.
 */
package cz.o2.o2tw.cast.handler;

import android.os.Message;

import com.google.android.gms.cast.framework.CastSession;

final class MuteMessage extends kotlin.jvm.internal.Lambda<Message> implements kotlin.jvm.functions.Function0<Message> {

    final CastService owner;

    @Override
    public final Message invoke() {
        CastService.CastMessages companion = CastService.CastMessages;
        CastSession session = this.owner.getCurrentCastSession();
        return companion.muteMessage(session != null && session.isMute());
    }

    MuteMessage(final CastService owner) {
        super(0);
        this.owner = owner;
    }
}
