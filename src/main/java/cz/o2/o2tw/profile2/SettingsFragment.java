/*
 * Builds the settings preference screen. The constructor maps nine preference and category keys to
 * localized titles and gives the play-on-Wi-Fi-only entry a localized description, and the
 * overrides pass these maps to the ProfileSettingsFragment base. onCreatePreferences binds a
 * ProfileViewModel set to the SETTINGS screen before the base builds the preferences.
 * onViewCreated then hides the picture-in-picture option on older API levels.
 */
package cz.o2.o2tw.profile2;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.view.View;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.R;
import cz.o2.o2tw.core.models.nangu.SubscribedConfiguration;
import cz.o2.o2tw.core.viewmodels.ProfileViewModel;
import cz.o2.o2tw.profile.ProfileSettingsFragment;

import java.util.HashMap;
import java.util.Map;

public final class SettingsFragment extends ProfileSettingsFragment {

	private HashMap viewCache;

	/**
	 * Nothing on this screen is filled from the subscription, so the callback does nothing.
	 */
	@Override
	public void onSubscriptionLoaded(SubscribedConfiguration subscribedConfiguration) {
	}

	@Override
	public void releaseViews() {
		HashMap cache = this.viewCache;
		if(cache != null) {
			cache.clear();
		}
	}

	/**
	 * The description map has one entry, for play-on-Wi-Fi-only; the other keys get a title only.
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

	public static final SettingsFragment.SettingsFragmentFactory FACTORY = new SettingsFragment.SettingsFragmentFactory();

	/**
	 * The view model and its SETTINGS screen are set before the base implementation runs, so both
	 * are in place when it builds the preferences.
	 */
	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
		ProfileViewModel viewModel = ViewModelProviders.of(this).get(ProfileViewModel.class);
		viewModel.setScreen(ProfileViewModel.SettingsScreen.SETTINGS);
		this.setViewModel(viewModel);
		super.onCreatePreferences(savedInstanceState, rootKey);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this.releaseViews();
	}

	/**
	 * Runs after the base has created the view, so the preference exists by then. It is visible
	 * only when SDK_INT is 26 or higher: for example, shown on API 28 and hidden on API 25.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Preference pictureInPicturePreference = this.findPreference(this.getString(R.string.profile_key_picture_in_picture_mode));
		pictureInPicturePreference.setVisible(Build.VERSION.SDK_INT >= 26);
	}

	/**
	 * Nine title entries cover the screen key, the two playback toggles, the two notification
	 * category keys and the four notification toggles. Strings are looked up once, at
	 * construction.
	 */
	public SettingsFragment() {
		kotlin.Pair[] pairs = new kotlin.Pair[]{kotlin.TuplesKt.to(R.string.screen_preference_settings_key, L.getString("profile.settings")), kotlin.TuplesKt.to(R.string.profile_key_play_on_wifi_only, L.getString("profile.play.on.wifi.only")), kotlin.TuplesKt.to(R.string.profile_key_picture_in_picture_mode, L.getString("profile.picture.in.picture.mode")), kotlin.TuplesKt.to(R.string.preference_category_notifications_key, L.getString("profile.notifications")), kotlin.TuplesKt.to(R.string.profile_key_notifications_marketing_announcements, L.getString("profile.marketing.announcements")), kotlin.TuplesKt.to(R.string.preference_category_notifications_program_announcements_key, L.getString("profile.notifications.program.announcements")), kotlin.TuplesKt.to(R.string.profile_key_notifications_programs_want_to_watch, L.getString("profile.notifications.programs.want.to.watch")), kotlin.TuplesKt.to(R.string.profile_key_notifications_records_expire_soon, L.getString("profile.notifications.records.expire.soon")), kotlin.TuplesKt.to(R.string.profile_key_notifications_purchased_movies_expire_soon, L.getString("profile.notifications.purchased.movies.expire.soon"))};
		this.titles = kotlin.collections.MapsKt.mapOf(pairs);
		this.descriptions = kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to(R.string.profile_key_play_on_wifi_only, L.getString("profile.play.on.wifi.only.description")));
	}

	/**
	 * Stateless factory reachable only through FACTORY. Each create returns a new fragment with no
	 * arguments.
	 */
	public static final class SettingsFragmentFactory {
		public final SettingsFragment create() {
			SettingsFragment fragment = new SettingsFragment();
			return fragment;
		}

		private SettingsFragmentFactory() {
		}
	}
}
