/*
 * Root profile settings screen built on the shared settings fragment. onCreatePreferences binds a
 * fragment-scoped profile view model set to the root screen before the base class runs.
 * onSubscriptionLoaded attaches a login click handler that starts the login activity.
 * getResourceTitles maps the preference key resources of the root sections to their title text,
 * and isLive returns true unconditionally.
 */
package cz.o2.o2tw.profile2;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.preference.Preference;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.R;
import cz.o2.o2tw.core.models.nangu.SubscribedConfiguration;
import cz.o2.o2tw.core.viewmodels.ProfileViewModel;
import cz.o2.o2tw.profile.ProfileSettingsFragment;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;

public final class ProfileFragment extends ProfileSettingsFragment {
    /**
     * Static factory holder; null is passed for the ignored DefaultConstructorMarker parameter.
     */
    public static final ProfileFragmentFactory Companion = new ProfileFragmentFactory(null);
    private HashMap viewCache;
    /**
     * Built once, at construction, from L.getString values; an entry is null wherever L.getString
     * returns null.
     */
    private final Map<Integer, String> screenTitles = MapsKt.mapOf(TuplesKt.to(Integer.valueOf(R.string.profile_key_login), L.getString("login.credentials.login.button")), TuplesKt.to(Integer.valueOf(R.string.screen_preference_user_profile_key), L.getString("profile.title")), TuplesKt.to(Integer.valueOf(R.string.screen_preference_my_account_key), L.getString("profile.my.account")), TuplesKt.to(Integer.valueOf(R.string.screen_preference_messages_key), L.getString("profile.my.messages")), TuplesKt.to(Integer.valueOf(R.string.screen_preference_settings_key), L.getString("profile.settings")), TuplesKt.to(Integer.valueOf(R.string.screen_preference_about_app_key), L.getString("profile.about.app")));

    public static final class ProfileFragmentFactory {
        private ProfileFragmentFactory() {
        }

        public ProfileFragmentFactory(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final ProfileFragment newInstance() {
            return new ProfileFragment();
        }
    }

    @Override
    public void onSubscriptionLoaded(SubscribedConfiguration config) {
        Preference prefLogin = findPreference(getString(R.string.profile_key_login));
        if (prefLogin != null) {
            prefLogin.setOnPreferenceClickListener(new ProfileLoginClickListener(this));
        }
    }

    @Override
    public boolean isLive() {
        return true;
    }

    @Override
    public void releaseViews() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public Map<Integer, String> getResourceTitles() {
        // Returns the map built at construction each time.
        return this.screenTitles;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The screen is set before setViewModel and super.onCreatePreferences, so the base class
        // sees the root screen when it runs.
        ViewModel viewModel = ViewModelProviders.of(this).get(ProfileViewModel.class);
        ((ProfileViewModel) viewModel).setScreen(ProfileViewModel.SettingsScreen.ROOT);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(th…SettingsScreen.ROOT\n        }");
        setViewModel((ProfileViewModel) viewModel);
        super.onCreatePreferences(savedInstanceState, rootKey);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view cache is cleared only after the base class has torn down the view.
        releaseViews();
    }
}
