/*
 * Media-load callback that posts a ResetPositionAction carrying the loaded MediaData to the
 * service's UI thread through Anko's runOnUiThread.
 */
package cz.o2.o2tw.cast.handler;

import cz.o2.o2tw.cast.loader.MediaLoader;
import cz.o2.o2tw.cast.model.MediaData;

public final class MediaDataListener implements MediaLoader.MediaCallback {

    final CastService owner;

    @Override
    public void onMediaLoaded(final MediaData mediaData) {
        org.jetbrains.anko.AsyncKt.runOnUiThread(this.owner, new ResetPositionAction(this, mediaData));
    }

    MediaDataListener(final CastService owner) {
        this.owner = owner;
    }
}
