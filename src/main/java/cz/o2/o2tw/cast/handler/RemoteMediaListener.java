/*
 * Listens to the service's remote media client. Each status update broadcasts the current player
 * state. The update then calls notifyPlaybackEnded when the player is idle with idle reason 1. The
 * playbackEnded flag blocks repeats until a state-2 update clears it. Queue updates decode
 * MediaData from the current item's custom data and pass it to setMediaDataAndSync with false. The
 * other callbacks are empty.
 */
package cz.o2.o2tw.cast.handler;

import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import cz.o2.o2tw.cast.model.MediaData;

import org.json.JSONObject;

public final class RemoteMediaListener implements RemoteMediaClient.Listener {

    final CastService owner;

    @Override
    public void onStatusUpdated() {
        CastService.CastMessages companion = CastService.CastMessages;
        RemoteMediaClient remoteClient = owner.getRemoteMediaClient();
        owner.broadcastMessage(companion.playerStateMessage(remoteClient != null ? remoteClient.getPlayerState() : 0));
        remoteClient = owner.getRemoteMediaClient();
        // idle because the media finished playing
        if (remoteClient != null && remoteClient.getPlayerState() == 1) {
            remoteClient = owner.getRemoteMediaClient();
            // For example, updates of idle, idle, state 2, then idle, all with reason 1, notify
            // only on the first and fourth updates.
            if (remoteClient != null && remoteClient.getIdleReason() == 1 && !owner.getPlaybackEnded()) {
                owner.setPlaybackEnded(true);
                owner.notifyPlaybackEnded();
                return;
            }
        }

        remoteClient = owner.getRemoteMediaClient();
        if (remoteClient != null && remoteClient.getPlayerState() == 2) {
            owner.setPlaybackEnded(false);
        }

    }

    @Override
    public void onMetadataUpdated() {
    }

    @Override
    public void onQueueStatusUpdated() {
        RemoteMediaClient remoteClient = owner.getRemoteMediaClient();
        if (remoteClient != null) {
            MediaQueueItem currentItem = remoteClient.getCurrentItem();
            if (currentItem != null) {
                JSONObject customData = currentItem.getCustomData();
                if (customData != null) {
                    MediaData mediaData = MediaData.Companion.fromJson(customData);
                    owner.setMediaDataAndSync(mediaData, false);
                }
            }
        }

    }

    @Override
    public void onPreloadStatusUpdated() {
    }

    @Override
    public void onSendingRemoteMediaRequest() {
    }

    RemoteMediaListener(final CastService owner) {
        this.owner = owner;
    }

    @Override
    public void onAdBreakStatusUpdated() {
    }
}
