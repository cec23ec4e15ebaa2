/*
 * Click listener for the contact preference. It opens a fixed contact page through the about
 * fragment's openWebPage, titled with the localized contact string or "" if that is missing, and
 * returns true to mark the click handled.
 */
package cz.o2.o2tw.profile2;

import android.support.v7.preference.Preference;

import cz.pelvalin.mobile.langusta.L;

final class ContactLinkClickListener implements Preference.OnPreferenceClickListener {

	final AboutAppFragment aboutFragment;

	ContactLinkClickListener(AboutAppFragment aboutFragment) {
		this.aboutFragment = aboutFragment;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		String title = L.getString("profile.about.app.contact.us");
		aboutFragment.openWebPage(title == null ? "" : title, "http://links.example/tv-a-kontakty");
		return true;
	}

}
