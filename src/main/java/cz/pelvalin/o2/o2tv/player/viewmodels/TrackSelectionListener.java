package cz.pelvalin.o2.o2tv.player.viewmodels;

import cz.pelvalin.o2.o2tv.player.tracks.TrackAdapter;

public final class TrackSelectionListener implements TrackAdapter.BitrateListener {

    final PlayerViewModel viewModel;

    TrackSelectionListener(PlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Selects the video track of that bitrate through the controller, then clears the reloading
     * flag.
     */
    @Override
    public void onBitrateSelected(int index) {
        viewModel.getController().setPreferredBitrate(index);
        viewModel.setReloading(false);
    }
}
