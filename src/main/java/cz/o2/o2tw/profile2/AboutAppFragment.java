/*
 * Builds the "about the app" preference screen. The constructor fills a title map for eight
 * preference keys and a one-entry description map from localized strings, and the overrides hand
 * both maps to the ProfileSettingsFragment base. onCreatePreferences binds a ProfileViewModel set
 * to the ABOUT_APP screen before the base builds the preferences. Once the subscription loads,
 * five of those preferences get listeners that open help, terms, privacy, contact and developer
 * pages. Instances come from the static FACTORY.
 */
package cz.o2.o2tw.profile2;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.R;
import cz.o2.o2tw.core.models.nangu.SubscribedConfiguration;
import cz.o2.o2tw.core.viewmodels.ProfileViewModel;
import cz.o2.o2tw.profile.ProfileSettingsFragment;

import java.util.HashMap;
import java.util.Map;

public final class AboutAppFragment extends ProfileSettingsFragment {

	private HashMap viewCache;

	/**
	 * Runs on each subscription load. The findPreference results are used without null checks, so
	 * each of the five keys must exist in the inflated screen. The open-source libraries and app
	 * version keys get titles but no listener here.
	 */
	@Override
	public void onSubscriptionLoaded(SubscribedConfiguration subscribedConfiguration) {
		findPreference(getString(R.string.profile_key_preference_help))
				.setOnPreferenceClickListener(new HelpLinkClickListener(this));
		findPreference(getString(R.string.profile_key_preference_terms_of_use))
				.setOnPreferenceClickListener(new TermsLinkClickListener(this));
		findPreference(getString(R.string.profile_key_preference_personal_data_protection))
				.setOnPreferenceClickListener(new PrivacyLinkClickListener(this));
		findPreference(getString(R.string.profile_key_preference_contact_us))
				.setOnPreferenceClickListener(new ContactLinkClickListener(this));
		findPreference(getString(R.string.profile_key_preference_made_by_pelvalin))
				.setOnPreferenceClickListener(new DeveloperLinkClickListener(this));
	}

	@Override
	public void releaseViews() {
		HashMap cache = this.viewCache;
		if(cache != null) {
			cache.clear();
		}
	}

	/**
	 * Supplies the description map under the keys accessor. It holds only the made-by entry, which
	 * reuses the same localized string as its title.
	 */
	@Override
	public Map<Integer, String> getResourceKeys() {
		return this.descriptions;
	}

	@Override
	public Map<Integer, String> getResourceTitles() {
		return this.titles;
	}

	private final Map<Integer, String> titles;
	private final Map<Integer, String> descriptions;

	public static final AboutAppFragment.AboutAppFragmentFactory FACTORY = new AboutAppFragment.AboutAppFragmentFactory();

	/**
	 * ViewModelProviders scopes the view model to this fragment, so the same instance survives
	 * configuration changes. Screen and view model are set before super.onCreatePreferences so
	 * they are already in place when the base implementation runs.
	 */
	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
		ProfileViewModel viewModel = ViewModelProviders.of(this).get(ProfileViewModel.class);
		viewModel.setScreen(ProfileViewModel.SettingsScreen.ABOUT_APP);
		this.setViewModel(viewModel);
		super.onCreatePreferences(savedInstanceState, rootKey);
	}

	/**
	 * Clears the view cache only after the base has torn the view down, so no view from the
	 * destroyed hierarchy is kept.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this.releaseViews();
	}

	/**
	 * Each resource id is paired with a string looked up once, at construction. The app version
	 * entry passes a fixed version text as a second argument to the placeholder lookup.
	 */
	public AboutAppFragment() {
		kotlin.Pair[] pairs = new kotlin.Pair[]{kotlin.TuplesKt.to(R.string.screen_preference_about_app_key, L.getString("profile.about.app")), kotlin.TuplesKt.to(R.string.profile_key_preference_help, L.getString("profile.about.app.help")), kotlin.TuplesKt.to(R.string.profile_key_preference_terms_of_use, L.getString("profile.about.app.terms.of.use")), kotlin.TuplesKt.to(R.string.profile_key_preference_personal_data_protection, L.getString("profile.about.app.personal.data.protection")), kotlin.TuplesKt.to(R.string.profile_key_preference_contact_us, L.getString("profile.about.app.contact.us")), kotlin.TuplesKt.to(R.string.screen_preference_list_of_open_source_libraries, L.getString("profile.about.app.list.of.open.source.libraries")), kotlin.TuplesKt.to(R.string.profile_key_preference_made_by_pelvalin, L.getString("profile.about.app.made.by.pelvalin")), kotlin.TuplesKt.to(R.string.profile_key_preference_app_version, L.getString("profile.app.version.placeholder", "6.7.0 (201662)"))};
		this.titles = kotlin.collections.MapsKt.mapOf(pairs);
		this.descriptions = kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to(R.string.profile_key_preference_made_by_pelvalin, L.getString("profile.about.app.made.by.pelvalin")));
	}

	/**
	 * Stateless factory with a private constructor, so FACTORY is its only instance. Each create
	 * call returns a new fragment with no arguments.
	 */
	public static final class AboutAppFragmentFactory {
		public final AboutAppFragment create() {
			AboutAppFragment fragment = new AboutAppFragment();
			return fragment;
		}

		private AboutAppFragmentFactory() {
		}
	}
}
