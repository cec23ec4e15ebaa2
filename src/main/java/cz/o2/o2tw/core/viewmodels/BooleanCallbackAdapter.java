package cz.o2.o2tw.core.viewmodels;

import cz.o2.o2tw.core.models.UserPreferences;

/**
 * Login state listener of BaseAndroidViewModel: each change reaches onNetworkChanged with the new
 * state.
 */
final class BooleanCallbackAdapter implements UserPreferences.OnLoginStateChangedListener {
    final BaseAndroidViewModel owner;

    BooleanCallbackAdapter(BaseAndroidViewModel baseAndroidViewModel) {
        this.owner = baseAndroidViewModel;
    }

    @Override
    public void onLoginStateChanged(boolean loggedIn) {
        this.owner.onNetworkChanged(loggedIn);
    }
}
