/*
 * Shows or hides the fragment's loading dialog from the view model's loading flag. true opens it
 * through onConfirmRequested unless one is already showing. false or null dismisses any stored
 * dialog.
 */
package cz.o2.o2tw.fragments;

import android.arch.lifecycle.Observer;

final class LoadingObserver implements Observer<Boolean> {
    final EditChannelGroupFragment fragment;

    LoadingObserver(EditChannelGroupFragment editChannelGroupFragment) {
        this.fragment = editChannelGroupFragment;
    }

    @Override
    public final void onChanged(Boolean loading) {
        // Comparing from the constant side handles null, which falls through to the dismiss path.
        if (Boolean.valueOf(true).equals(loading)) {
            com.afollestad.materialdialogs.MaterialDialog dialog = EditChannelGroupFragment.getConfirmDialog(this.fragment);
            if ((dialog == null) || !dialog.isShowing()) {
                EditChannelGroupFragment.onConfirmRequested(this.fragment);
            }
            return;
        }

        com.afollestad.materialdialogs.MaterialDialog dialog0 = EditChannelGroupFragment.getConfirmDialog(this.fragment);
        if (dialog0 != null) {
            dialog0.dismiss();
        }

    }
}
