/*
 * Preference click handler that starts the login activity from the profile fragment's host
 * activity.
 */
package cz.o2.o2tw.profile2;

import android.support.v4.app.FragmentActivity;
import android.support.v7.preference.Preference;

import cz.o2.o2tw.activities.login.LoginActivity;

final class ProfileLoginClickListener implements Preference.OnPreferenceClickListener {
    final ProfileFragment owner;

    ProfileLoginClickListener(ProfileFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        FragmentActivity it = this.owner.getActivity();
        // A detached fragment has no activity; the click is still consumed, but nothing starts.
        if (it != null) {
            LoginActivity.Companion.start(it);
        }
        return true;
    }
}
