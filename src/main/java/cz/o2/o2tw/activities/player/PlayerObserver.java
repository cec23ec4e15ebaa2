package cz.o2.o2tw.activities.player;

import android.arch.lifecycle.Observer;

import cz.pelvalin.o2.o2tv.player.model.MediaStream;
import cz.o2.o2tw.player.controls.PlayerControlsFragment;

/**
 * Shows the player controls fragment, playing at once, for each new stream that is not null.
 */
final class PlayerObserver<T> implements Observer<MediaStream> {
    final O2PlayerActivity activity;

    PlayerObserver(O2PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(MediaStream mediaStream) {
        if (mediaStream != null) {
            O2PlayerActivity.Companion.showFragment(this.activity, PlayerControlsFragment.Companion.newInstance(mediaStream, true));
        }
    }
}
