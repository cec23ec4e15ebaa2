package cz.o2.o2tw.core.viewmodels;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the name input in step with the text field. The name the group was opened with stays as it
 * is, so a rename replaces the old group.
 */
final class GroupNameWatcher implements TextWatcher {
    final EditChannelGroupViewModel viewModel;

    GroupNameWatcher(EditChannelGroupViewModel editChannelGroupViewModel) {
        this.viewModel = editChannelGroupViewModel;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        EditChannelGroupViewModel.access$getNameInput$p(this.viewModel).setValue(editable != null ? editable.toString() : null);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
