/*
 * Click listener that opens a fixed personal data protection page in an external browser via
 * Anko's browse. It ignores browse's result and returns true to consume the click.
 */
package cz.o2.o2tw.profile2;

import android.support.v7.preference.Preference;

final class PrivacyLinkClickListener implements Preference.OnPreferenceClickListener {

	final AboutAppFragment aboutFragment;

	PrivacyLinkClickListener(AboutAppFragment aboutFragment) {
		this.aboutFragment = aboutFragment;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		org.jetbrains.anko.support.v4.SupportIntentsKt.browse(aboutFragment, "http://links.example/zasady-ochrany-osobnich-udaju", false);
		return true;
	}

}
