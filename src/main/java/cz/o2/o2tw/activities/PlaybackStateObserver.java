package cz.o2.o2tw.activities;

import android.arch.lifecycle.Observer;
import android.widget.ImageButton;

import cz.o2.o2tw.R;

/**
 * Follows the remote player's state (2 is playing) on the play/pause button: pause while playing,
 * play otherwise.
 */
final class PlaybackStateObserver implements Observer<Integer> {
    final ChromecastActivity activity;

    PlaybackStateObserver(ChromecastActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Integer playerState) {
        ImageButton button = this.activity.findViewById(R.id.button_playPause);
        button.setImageResource(playerState != null && playerState.intValue() == 2 ? R.drawable.ic_cast_pause : R.drawable.ic_cast_play);
    }
}
