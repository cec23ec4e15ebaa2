package cz.pelvalin.o2.o2tv.player.viewmodels;

import android.view.View;

final class PlaybackToggleListener implements View.OnClickListener {

    final PlayerViewModel viewModel;

    PlaybackToggleListener(PlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View v) {
        // Only a muted value of exactly TRUE skips back; false or a null value prepares
        // playback instead.
        if (Boolean.TRUE.equals(viewModel.isMuted().getValue())) {
            viewModel.skipBack();
        } else {
            viewModel.prepare();
        }
    }
}
