package cz.o2.o2tw.core.viewmodels.detail;

import android.view.View;

final class SerialDetailClickListener implements View.OnClickListener {
    final SerialDetailViewModel model;

    SerialDetailClickListener(SerialDetailViewModel model) {
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        SerialDetailViewModel.getController(this.model).clickSeries();
        SerialDetailViewModel.getController(this.model).clickSeasons();
        SerialDetailViewModel.getController(this.model).clickEpisodes();
        SerialDetailViewModel.getController(this.model).clickBroadcasts();
    }
}
