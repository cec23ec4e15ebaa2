/*
 * Forwards each emitted TrackFormats value to the PlayerFragment's updateTracks.
 */
package cz.pelvalin.o2.o2tv.player;

import android.arch.lifecycle.Observer;

import cz.pelvalin.o2.o2tv.player.model.TrackFormats;

final class StateObserver<T> implements Observer<TrackFormats> {

    final PlayerFragment owner;

    StateObserver(PlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(TrackFormats formats) {
        // Nothing is filtered here, so updateTracks also receives null.
        owner.updateTracks(formats);
    }
}
