/*
 * Keeps the service's listeners in step with the Cast connection. On state 4 it registers the
 * service's remote media listener, a progress forwarder polled every 1000 ms and the controller as
 * cast listener on the current session, then sends the service one immediate progress update. On
 * state 2 it unregisters those three, and any other state is ignored. The client and session are
 * fetched from the service at each step, and a step is skipped when they are null.
 */
package cz.o2.o2tw.cast.handler;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

final class CastSessionListener implements CastStateListener {

    final CastService owner;

    // The forwarder added on connect, kept so the same one is removed on disconnect.
    private ProgressForwarder progressForwarder;

    @Override
    public final void onCastStateChanged(int newState) {
        switch (newState) {
            // not connected
            case 2: {
                RemoteMediaClient remoteClient = this.owner.getRemoteMediaClient();
                if (remoteClient != null) {
                    remoteClient.removeListener(this.owner.getRemoteMediaListener());
                }

                remoteClient = this.owner.getRemoteMediaClient();
                // The forwarder is removed only if one was stored. Clearing the field makes a
                // second disconnect skip this step, while a missing client leaves the field set.
                if (remoteClient != null && this.progressForwarder != null) {
                    remoteClient.removeProgressListener(this.progressForwarder);
                    this.progressForwarder = null;
                }

                CastSession session = this.owner.getCurrentCastSession();
                if (session != null) {
                    session.removeCastListener(this.owner.getController());
                }
                break;
            }
            // connected
            case 4: {
                RemoteMediaClient remoteClient = this.owner.getRemoteMediaClient();
                if (remoteClient != null) {
                    remoteClient.addListener(this.owner.getRemoteMediaListener());
                }

                remoteClient = this.owner.getRemoteMediaClient();
                if (remoteClient != null) {
                    // A reporter bound to the service is wrapped and registered, and the wrapper
                    // is kept in the field so the same instance can be removed later.
                    ProgressReporter reporter = new ProgressReporter(this.owner);
                    this.progressForwarder = new ProgressForwarder(reporter);
                    remoteClient.addProgressListener(this.progressForwarder, 1000L);
                }

                CastService service = this.owner;
                remoteClient = this.owner.getRemoteMediaClient();
                // Without a client, position and duration both fall back to 0, so the service
                // receives onProgressUpdate(0, 0).
                long position = remoteClient != null ? remoteClient.getApproximateStreamPosition() : 0L;
                RemoteMediaClient durationClient = this.owner.getRemoteMediaClient();
                long duration = durationClient != null ? durationClient.getStreamDuration() : 0L;
                service.onProgressUpdate(position, duration);

                CastSession session = this.owner.getCurrentCastSession();
                if (session != null) {
                    session.addCastListener(this.owner.getController());
                }
                break;
            }
        }
    }

    CastSessionListener(final CastService owner) {
        this.owner = owner;
    }
}
