/*
 * Position-load callback that keeps the requested position and duration. When the media arrives,
 * it posts a SeekPositionAction with the loaded MediaData to the service's UI thread.
 */
package cz.o2.o2tw.cast.handler;

import cz.o2.o2tw.cast.loader.MediaLoader;
import cz.o2.o2tw.cast.model.MediaData;

public final class PositionListener implements MediaLoader.PositionCallback {

    final PositionHandler owner;

    final long position;

    final long duration;

    @Override
    public void onMediaLoaded(MediaData mediaData) {
        org.jetbrains.anko.AsyncKt.runOnUiThread(this.owner.owner, new SeekPositionAction(this, mediaData));
    }

    PositionListener(PositionHandler owner, long position, long duration) {
        this.owner = owner;
        this.position = position;
        this.duration = duration;
    }
}
