/*
 * Localisation listener that rewrites preference labels whenever it is notified, whatever the
 * arguments. Each map entry's key is a string resource id whose text is a preference key, and its
 * value is the label to show.
 */
package cz.o2.o2tw.profile;

import android.support.v7.preference.Preference;

import cz.pelvalin.mobile.langusta.Listener;

import java.util.Map;

final class PreferenceLabelListener implements Listener {
    final ProfileSettingsFragment owner;

    PreferenceLabelListener(ProfileSettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(String value, boolean changed) {
        // Titles come from getResourceTitles; a preference not present on the current screen is
        // skipped.
        for (Map.Entry<Integer, String> entry : this.owner.getResourceTitles().entrySet()) {
            Preference findPreference = this.owner.findPreference(this.owner.getString(((Number) entry.getKey()).intValue()));
            if (findPreference != null) {
                findPreference.setTitle((CharSequence) entry.getValue());
            }
        }
        // The same lookup fills summaries from getResourceKeys.
        for (Map.Entry<Integer, String> entry2 : this.owner.getResourceKeys().entrySet()) {
            Preference findPreference2 = this.owner.findPreference(this.owner.getString(((Number) entry2.getKey()).intValue()));
            if (findPreference2 != null) {
                findPreference2.setSummary((CharSequence) entry2.getValue());
            }
        }
    }
}
