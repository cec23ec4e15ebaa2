/*
 * Holds the view model and passes every loggedIn value it receives straight to
 * onLoginStateChanged, with no filtering of repeats and no state of its own.
 */
package cz.o2.o2tw.core.viewmodels;

import cz.o2.o2tw.core.models.UserPreferences;

/**
 * Hands login state changes to the view model's onLoginStateChanged hook.
 */
final class BooleanCallbackAdapter implements UserPreferences.OnLoginStateChangedListener {
    final BaseAndroidViewModel viewModel;

    BooleanCallbackAdapter(BaseAndroidViewModel baseAndroidViewModel) {
        this.viewModel = baseAndroidViewModel;
    }

    @Override
    public final void onLoginStateChanged(boolean loggedIn) {
        this.viewModel.onLoginStateChanged(loggedIn);
    }
}
