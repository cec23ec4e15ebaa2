/*
 * Click listener for the help preference. It opens a fixed help page through the about fragment's
 * openWebPage, titled with the localized help string or "" when missing, and returns true to
 * consume the click.
 */
package cz.o2.o2tw.profile2;

import android.support.v7.preference.Preference;

import cz.pelvalin.mobile.langusta.L;

final class HelpLinkClickListener implements Preference.OnPreferenceClickListener {

	final AboutAppFragment aboutFragment;

	HelpLinkClickListener(AboutAppFragment aboutFragment) {
		this.aboutFragment = aboutFragment;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		String title = L.getString("profile.about.app.help");
		aboutFragment.openWebPage(title == null ? "" : title, "http://links.example/tv-a-faq");
		return true;
	}

}
