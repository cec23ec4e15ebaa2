package cz.o2.o2tw.core.viewmodels;

import cz.o2.o2tw.core.models.UserPreferences;

/**
 * Hands portfolio changes to the view model's hooks: loaded to onStart, reset to onStop, a new
 * last played channel to onPause.
 */
final class ViewModelCallbacks implements UserPreferences.OnPortfolioChangedListener {
    final BaseAndroidViewModel viewModel;

    ViewModelCallbacks(BaseAndroidViewModel baseAndroidViewModel) {
        this.viewModel = baseAndroidViewModel;
    }

    @Override
    public final void onPortfolioLoaded() {
        this.viewModel.onStart();
    }

    @Override
    public final void onPortfolioReset() {
        this.viewModel.onStop();
    }

    @Override
    public final void onLastPlayedChannelChanged() {
        this.viewModel.onPause();
    }
}
