/*
 * Passes a locale picked in a TrackAdapter list to the view model's controller as the preferred
 * text language, then clears the view model's reloading flag.
 */
package cz.pelvalin.o2.o2tv.player.viewmodels;

import java.util.Locale;

import cz.pelvalin.o2.o2tv.player.tracks.TrackAdapter;

public final class SubtitleLanguageListener implements TrackAdapter.LocaleListener {

    final PlayerViewModel viewModel;

    SubtitleLanguageListener(PlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onLocaleSelected(Locale locale) {
        viewModel.getController().setPreferredTextLanguage2(locale);
        viewModel.setReloading(false);
    }
}
