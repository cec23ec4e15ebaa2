/*
 * Zero-argument function that builds a player-state message from the remote media client's current
 * player state, and sends 0 when the service has no client. RemoteMediaListener broadcasts the
 * same message on status updates.
 */
package cz.o2.o2tw.cast.handler;

import android.os.Message;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

final class PlayerStateMessage extends kotlin.jvm.internal.Lambda<Message> implements kotlin.jvm.functions.Function0<Message> {

    final CastService owner;

    @Override
    public final Message invoke() {
        CastService.CastMessages companion = CastService.CastMessages;
        RemoteMediaClient remoteClient = this.owner.getRemoteMediaClient();
        return companion.playerStateMessage(remoteClient != null ? remoteClient.getPlayerState() : 0);
    }

    PlayerStateMessage(final CastService owner) {
        super(0);
        this.owner = owner;
    }
}
