/*
 * Shared preference click handler for logout that clears the stored user preferences and reports
 * the click as handled.
 */
package cz.o2.o2tw.profile2;

import android.support.v7.preference.Preference;

import cz.o2.o2tw.core.models.UserPreferences;

final class LogoutClickListener implements Preference.OnPreferenceClickListener {
    /**
     * The handler holds no state, so this single instance serves every logout preference.
     */
    public static final LogoutClickListener INSTANCE = new LogoutClickListener();

    LogoutClickListener() {
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        UserPreferences.INSTANCE.clear();
        return true;
    }
}
