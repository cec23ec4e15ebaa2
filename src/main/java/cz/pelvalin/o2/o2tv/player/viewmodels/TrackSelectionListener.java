package cz.pelvalin.o2.o2tv.player.viewmodels;

import cz.pelvalin.o2.o2tv.player.tracks.TrackAdapter;

public final class TrackSelectionListener implements TrackAdapter.BitrateListener {

    final PlayerViewModel viewModel;

    TrackSelectionListener(PlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Selects the track at the adapter index through the controller, then clears the reloading
     * flag.
     */
    @Override
    public void onTrackSelected(int index) {
        PlayerViewModel.getController(viewModel).selectTrack(index);
        viewModel.setReloading(false);
    }
}
