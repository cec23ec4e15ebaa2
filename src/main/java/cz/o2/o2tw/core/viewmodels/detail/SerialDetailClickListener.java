/*
 * Click listener for a SerialDetailViewModel that ignores the clicked view and asks the controller
 * to refresh programs, reload sources, refresh PVR data and refresh channels, in that order.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import android.view.View;

final class SerialDetailClickListener implements View.OnClickListener {
    final SerialDetailViewModel model;

    SerialDetailClickListener(SerialDetailViewModel model) {
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        SerialDetailViewModel.getController(this.model).refreshPrograms();
        SerialDetailViewModel.getController(this.model).reloadSources();
        SerialDetailViewModel.getController(this.model).refreshPvr();
        SerialDetailViewModel.getController(this.model).refreshChannels();
    }
}
