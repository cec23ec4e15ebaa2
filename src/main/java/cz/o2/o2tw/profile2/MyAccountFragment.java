/*
 * Account settings screen built on the shared profile settings fragment. onCreatePreferences binds
 * a fragment-scoped profile view model set to the my-account screen before the base class runs.
 * onSubscriptionLoaded then fills in the preference summaries and attaches click handlers. Logout
 * goes through the shared LogoutClickListener. The purchase PIN preference opens a PIN change
 * dialog through PinClickListener and the static openPinDialog bridge. getResourceTitles supplies
 * a map from preference key resources to title text.
 */
package cz.o2.o2tw.profile2;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.view.LayoutInflater;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.R;
import cz.o2.o2tw.core.models.Settings;
import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.nangu.SubscribedConfiguration;
import cz.o2.o2tw.core.viewmodels.ProfileViewModel;
import cz.o2.o2tw.profile.ProfileSettingsFragment;
import cz.o2.o2tw.payment.PinDialogFactory;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class MyAccountFragment extends ProfileSettingsFragment {
    /**
     * Static factory holder; null is passed for the DefaultConstructorMarker parameter, which is
     * ignored.
     */
    public static final MyAccountFragmentFactory Companion = new MyAccountFragmentFactory(null);
    /**
     * Cleared by releaseViews when the view is destroyed.
     */
    private HashMap viewCache;
    /**
     * Built once, when the fragment is constructed, so the titles hold the L.getString values from
     * that moment. The keys are string resource ids, and a value can be null if L.getString
     * returns null.
     */
    private final Map<Integer, String> preferenceTitles = MapsKt.mapOf(TuplesKt.to(Integer.valueOf(R.string.screen_preference_my_account_key), L.getString("profile.my.account")), TuplesKt.to(Integer.valueOf(R.string.profile_key_my_o2_tv), L.getString("profile.my.o2.id.placeholder")), TuplesKt.to(Integer.valueOf(R.string.profile_key_list_of_my_services), L.getString("profile.my.services.list")), TuplesKt.to(Integer.valueOf(R.string.screen_preference_account_info_key), L.getString("profile.account.info")), TuplesKt.to(Integer.valueOf(R.string.screen_preference_parent_lock_key), L.getString("profile.parental.lock")), TuplesKt.to(Integer.valueOf(R.string.screen_preference_device_management_key), L.getString("profile.device.management")), TuplesKt.to(Integer.valueOf(R.string.profile_key_change_purchase_pin), L.getString("profile.change.purchase.pin")), TuplesKt.to(Integer.valueOf(R.string.profile_key_logout), L.getString("login.credentials.logout.button")));

    public static final class MyAccountFragmentFactory {
        private MyAccountFragmentFactory() {
        }

        public MyAccountFragmentFactory(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final MyAccountFragment newInstance() {
            return new MyAccountFragment();
        }
    }

    /**
     * PinChangeListener is given this fragment. PinResultCallback later reaches that fragment
     * through the listener's fragment field to find an activity for its toast.
     */
    private final void showPinDialog(Context context) {
        PinDialogFactory pinDialogFactory = PinDialogFactory.INSTANCE;
        LayoutInflater layoutInflater = getLayoutInflater();
        Intrinsics.checkExpressionValueIsNotNull(layoutInflater, "layoutInflater");
        String it = L.getString("profile.change.purchase.pin");
        // A null dialog title becomes an empty string.
        pinDialogFactory.createPinChangeDialog(context, layoutInflater, it == null ? "" : it, new PinChangeListener(this)).show();
    }

    // Lets PinClickListener open the private PIN dialog.
    public static final void openPinDialog(MyAccountFragment fragment, Context context) {
        fragment.showPinDialog(context);
    }

    @Override
    public void onSubscriptionLoaded(SubscribedConfiguration config) {
        Preference preference;
        if (config != null) {
            // The video library entry is always listed first.
            Collection left = CollectionsKt.arrayListOf(L.getString("profile.user.service.video.library"));
            Collection it = UserPreferences.INSTANCE.getLiveChannels();
            // With a non-empty live channel collection, a second entry is added and the summary
            // becomes both texts joined by ", ". A null or empty collection leaves only the first
            // entry.
            if (!(it == null || it.isEmpty())) {
                left.add(L.getString("profile.user.service.o2.tv"));
            }
            preference = findPreference(getString(R.string.profile_key_list_of_my_services));
            // This throws if the services preference is missing from the screen.
            Intrinsics.checkExpressionValueIsNotNull(preference, "findPreference(getString…key_list_of_my_services))");
            // A limit of -1 means no truncation, so the "..." truncation text never appears.
            preference.setSummary(CollectionsKt.joinToString(left, ", ", "", "", -1, "...", null));
        }
        preference = findPreference(getString(R.string.profile_key_my_o2_tv));
        Intrinsics.checkExpressionValueIsNotNull(preference, "findPreference(getString…ng.profile_key_my_o2_tv))");
        preference.setTitle(L.getString("profile.my.o2.id.placeholder"));
        preference = findPreference(getString(R.string.profile_key_my_o2_tv));
        Intrinsics.checkExpressionValueIsNotNull(preference, "findPreference(getString…ng.profile_key_my_o2_tv))");
        // Username, else e-mail, else a dash.
        String username;
        // The username is used first, then the e-mail. For example, a config with no username but
        // an e-mail shows the e-mail, and a null config shows "-".
        if (config == null || (username = config.getUsername()) == null) {
            username = config != null ? config.getEmail() : null;
        }
        preference.setSummary(username == null ? "-" : username);
        boolean parentalLock = Settings.INSTANCE.getBoolean(R.string.profile_key_parent_lock, true);
        // The parental lock preference is looked up by the root key of the parental lock screen
        // and may be absent, so it is null-checked.
        Preference parentLockPreference = findPreference(ProfileViewModel.SettingsScreen.PARENT_LOCK.getRootKey());
        if (parentLockPreference != null) {
            String it2;
            // The stored flag picks the on or off text; either text becomes empty if L.getString
            // returns null.
            if (parentalLock) {
                it2 = L.getString("profile.parental.lock.on");
                it2 = it2 != null ? it2 : "";
            } else {
                it2 = L.getString("profile.parental.lock.off");
                it2 = it2 != null ? it2 : "";
            }
            parentLockPreference.setSummary(it2);
        }
        Preference logoutPref = findPreference(getString(R.string.profile_key_logout));
        if (logoutPref != null) {
            // This runs on every subscription load, but each call replaces the previous listener,
            // so handlers do not stack.
            logoutPref.setOnPreferenceClickListener(LogoutClickListener.INSTANCE);
        }
        Preference pinButton = findPreference(getString(R.string.profile_key_change_purchase_pin));
        if (pinButton != null) {
            // Each load creates a new PinClickListener holding this fragment, so the click can
            // open the dialog with the fragment's context at that time.
            pinButton.setOnPreferenceClickListener(new PinClickListener(this));
        }
    }

    @Override
    public void releaseViews() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public Map<Integer, String> getResourceTitles() {
        // Returns the map built at construction, not a new one.
        return this.preferenceTitles;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The view model is scoped to this fragment and set to the my-account screen.
        ViewModel viewModel = ViewModelProviders.of(this).get(ProfileViewModel.class);
        ((ProfileViewModel) viewModel).setScreen(ProfileViewModel.SettingsScreen.MY_ACCOUNT);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(th…Type.MY_ACCOUNT\n        }");
        setViewModel((ProfileViewModel) viewModel);
        // setViewModel runs before super.onCreatePreferences, so the base class already sees the
        // configured view model when it runs.
        super.onCreatePreferences(savedInstanceState, rootKey);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view cache is cleared only after the base class has torn down the view.
        releaseViews();
    }
}
