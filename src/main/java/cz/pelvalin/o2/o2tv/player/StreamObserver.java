/*
 * Updates a PlayerFragment's player view and title each time the current stream changes.
 */
package cz.pelvalin.o2.o2tv.player;

import android.arch.lifecycle.Observer;

import cz.pelvalin.o2.o2tv.player.model.MediaStream;
import cz.pelvalin.o2.o2tv.player.widget.O2TvPlayerView;

final class StreamObserver<T> implements Observer<MediaStream> {

    final PlayerFragment owner;

    StreamObserver(PlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(MediaStream stream) {
        ((O2TvPlayerView) owner.findCachedView(
                ViewIds.playerView)).setControlsByStream(stream);
        // setControlsByStream runs first in both branches, null included. A present stream also
        // sets its name as the title and sets up the controls view, while null clears the title.
        if (stream != null) {
            owner.showTitle(stream.getName());
            O2TvPlayerView playerView = (O2TvPlayerView) owner.findCachedView(ViewIds.playerView);
            playerView.getControlsView().setupByStream(stream);
        } else {
            owner.showTitle(null);
        }
    }
}
