/*
 * Cast listener that, on each volume change, broadcasts the session volume and then the mute flag.
 * It sends 0.0 and false when there is no session. An IllegalStateException from either step is
 * caught and printed, so a failure in the volume step also skips the mute broadcast.
 */
package cz.o2.o2tw.cast.handler;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.framework.CastSession;

public final class VolumeListener extends Cast.Listener {

    final CastService owner;

    @Override
    public void onVolumeChanged() {
        final CastService service = owner;

        try {
            CastService.CastMessages companion = CastService.CastMessages;
            CastSession volumeSession = service.getCurrentCastSession();
            service.broadcastMessage(companion.volumeUpdateMessage(volumeSession != null ? volumeSession.getVolume() : 0.0D));
            CastService muteTarget = owner;
            companion = CastService.CastMessages;
            CastSession session = owner.getCurrentCastSession();
            muteTarget.broadcastMessage(companion.muteMessage(session != null && session.isMute()));
        } catch (IllegalStateException error) {
            error.printStackTrace();
        }

    }

    VolumeListener(final CastService owner) {
        super();
        this.owner = owner;
    }
}
