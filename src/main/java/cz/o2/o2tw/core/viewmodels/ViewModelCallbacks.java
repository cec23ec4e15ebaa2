package cz.o2.o2tw.core.viewmodels;

import cz.o2.o2tw.core.models.UserPreferences;

/**
 * Portfolio listener of BaseAndroidViewModel: a loaded portfolio reaches onStart, a reset one
 * onStop, and a change of the last played channel onPause.
 */
final class ViewModelCallbacks implements UserPreferences.OnPortfolioChangedListener {
    final BaseAndroidViewModel owner;

    ViewModelCallbacks(BaseAndroidViewModel baseAndroidViewModel) {
        this.owner = baseAndroidViewModel;
    }

    @Override
    public void onPortfolioLoaded() {
        this.owner.onStart();
    }

    @Override
    public void onPortfolioReset() {
        this.owner.onStop();
    }

    @Override
    public void onLastPlayedChannelChanged() {
        this.owner.onPause();
    }
}
