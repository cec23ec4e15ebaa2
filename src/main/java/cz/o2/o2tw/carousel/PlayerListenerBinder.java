/*
 * Observes the player LiveData and registers the tracker's PlayerStateListener on each non-null
 * player it emits.
 */
package cz.o2.o2tw.carousel;

import android.arch.lifecycle.Observer;

import com.google.android.exoplayer2.SimpleExoPlayer;

final class PlayerListenerBinder<T> implements Observer<SimpleExoPlayer> {
    final PlaybackTracker tracker;

    PlayerListenerBinder(PlaybackTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onChanged(SimpleExoPlayer it) {
        // A null emission is ignored.
        if (it != null) {
            it.addListener(PlaybackTracker.getPlayerListener(this.tracker));
        }
    }
}
