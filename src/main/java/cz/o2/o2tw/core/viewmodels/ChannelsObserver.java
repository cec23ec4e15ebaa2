/*
 * On every emission it runs saveInternal of the held EditChannelGroupViewModel through
 * access$saveInternal; the emitted list is not handed on.
 */
package cz.o2.o2tw.core.viewmodels;

import android.arch.lifecycle.Observer;

import cz.o2.o2tw.core.models.unity.Channel;

import java.util.List;

/**
 * Rebuilds the edited group's state when the stored channels change.
 */
final class ChannelsObserver implements Observer<List<Channel>> {
    final EditChannelGroupViewModel viewModel;

    ChannelsObserver(EditChannelGroupViewModel editChannelGroupViewModel) {
        this.viewModel = editChannelGroupViewModel;
    }

    @Override
    public final void onChanged(List<Channel> list) {
        EditChannelGroupViewModel.access$saveInternal(this.viewModel);
    }
}
