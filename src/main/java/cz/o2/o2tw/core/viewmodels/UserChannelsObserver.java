/*
 * An observer that ignores the list it receives and, on every change, calls access$saveInternal on
 * the edit view model. The delivered items themselves are not passed on.
 */
package cz.o2.o2tw.core.viewmodels;

import android.arch.lifecycle.Observer;

import cz.o2.o2tw.core.models.database.DbUserChannelItem;

import java.util.List;

/**
 * Rebuilds the edited group's state when the stored user channel items change.
 */
final class UserChannelsObserver implements Observer<List<DbUserChannelItem>> {
    final EditChannelGroupViewModel viewModel;

    UserChannelsObserver(EditChannelGroupViewModel editChannelGroupViewModel) {
        this.viewModel = editChannelGroupViewModel;
    }

    @Override
    public final void onChanged(List<DbUserChannelItem> list) {
        EditChannelGroupViewModel.access$saveInternal(this.viewModel);
    }
}
