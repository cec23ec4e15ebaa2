/*
 * Shows the signed-in account on a preference screen. First and last name come from the loaded
 * subscription's address, the account name comes from the configuration stored in UserPreferences,
 * and the cancel-service entry is wired to CancelServiceClickListener. Titles for five keys come
 * from a localized map built in the constructor. onCreatePreferences binds a ProfileViewModel set
 * to ACCOUNT_INFO before the base builds the preferences.
 */
package cz.o2.o2tw.profile2;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.preference.Preference;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.R;
import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.nangu.Address;
import cz.o2.o2tw.core.models.nangu.SubscribedConfiguration;
import cz.o2.o2tw.core.viewmodels.ProfileViewModel;
import cz.o2.o2tw.profile.ProfileSettingsFragment;

import java.util.HashMap;
import java.util.Map;

public final class AccountInfoFragment extends ProfileSettingsFragment {

	private HashMap viewCache;

	@Override
	public void onSubscriptionLoaded(SubscribedConfiguration configuration) {

		// With a null configuration the name summaries keep what they showed before. A
		// configuration without an address sets both summaries to null, which clears them.
		if (null != configuration) {
			Preference namePreference = this.findPreference(this.getString(R.string.profile_key_first_name));
			Address address = configuration.getAddress();
			namePreference.setSummary(address != null ? address.getFirstName() : null);
			namePreference = this.findPreference(this.getString(R.string.profile_key_last_name));
			address = configuration.getAddress();
			namePreference.setSummary(address != null ? address.getLastName() : null);
		}

		// The account name is read from the stored configuration rather than the argument, so it
		// is set even when the argument is null. A missing configuration or username gives an
		// empty summary.
		Preference accountPreference = this.findPreference(this.getString(R.string.profile_key_account));
		SubscribedConfiguration storedConfiguration = UserPreferences.instance.getSubscribedConfiguration();

		String username;
		if (storedConfiguration == null || (username = storedConfiguration.getUsername()) == null) {
			username = "";
		}
		accountPreference.setSummary(username);
		// The listener is attached on every load, and each call replaces the previous one.
		this.findPreference(this.getString(R.string.profile_key_cancel_service))
				.setOnPreferenceClickListener(new CancelServiceClickListener(this));
	}

	@Override
	public void releaseViews() {
		HashMap cache = this.viewCache;
		if(cache != null) {
			cache.clear();
		}

	}

	/**
	 * One map serves as the titles for the screen key and for all four preferences on it.
	 */
	@Override
	public Map<Integer, String> getResourceTitles() {
		return this.summaries;
	}

	private final Map<Integer, String> summaries;

	public static final AccountInfoFragment.AccountInfoFragmentFactory FACTORY = new AccountInfoFragment.AccountInfoFragmentFactory();

	/**
	 * The view model and its ACCOUNT_INFO screen are set before the base implementation runs, so
	 * they exist when it builds the preferences.
	 */
	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
		ProfileViewModel viewModel = ViewModelProviders.of(this).get(ProfileViewModel.class);
		viewModel.setScreen(ProfileViewModel.SettingsScreen.ACCOUNT_INFO);
		this.setViewModel(viewModel);
		super.onCreatePreferences(savedInstanceState, rootKey);
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this.releaseViews();
	}


	public AccountInfoFragment() {
		this.summaries = kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to(R.string.screen_preference_account_info_key,
				L.getString("profile.account.info")),
				kotlin.TuplesKt.to(R.string.profile_key_account, L.getString("profile.account.name")),
				kotlin.TuplesKt.to(R.string.profile_key_first_name, L.getString("profile.user.first.name")),
				kotlin.TuplesKt.to(R.string.profile_key_last_name, L.getString("profile.user.last.name")),
				kotlin.TuplesKt.to(R.string.profile_key_cancel_service, L.getString("profile.cancel.service")));
	}

	/**
	 * Stateless factory reachable only through FACTORY. Each create returns a new fragment with no
	 * arguments.
	 */
	public static final class AccountInfoFragmentFactory {
		public final AccountInfoFragment create() {
			AccountInfoFragment fragment = new AccountInfoFragment();
			return fragment;
		}

		private AccountInfoFragmentFactory() {
		}
	}
}
