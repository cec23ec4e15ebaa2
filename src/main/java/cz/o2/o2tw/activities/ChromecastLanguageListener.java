package cz.o2.o2tw.activities;

import cz.pelvalin.mobile.langusta.Listener;

/**
 * Rebuilds the cast screen's menu, whose titles come from the translations, when they change.
 */
final class ChromecastLanguageListener implements Listener {
    final ChromecastActivity activity;

    ChromecastLanguageListener(ChromecastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String language, boolean init) {
        this.activity.invalidateOptionsMenu();
    }
}
