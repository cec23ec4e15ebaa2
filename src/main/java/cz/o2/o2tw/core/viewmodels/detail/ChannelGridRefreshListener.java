/*
 * Click listener that asks the channel grid controller to refresh on every tap; the clicked view
 * is ignored.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import android.view.View;

final class ChannelGridRefreshListener implements View.OnClickListener {

    final ChannelGridViewModel viewModel;

    ChannelGridRefreshListener(ChannelGridViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View it) {
        ChannelGridViewModel.getController(viewModel).refresh();
    }
}
