/*
 * Parental-lock settings screen. onCreatePreferences prepares a ProfileViewModel for the
 * PARENT_LOCK screen before the superclass call, the constructor supplies four titles keyed by
 * preference-key resources, and onSubscriptionLoaded makes the change-PIN preference clickable. A
 * click goes through ChangePinClickListener and the static openChangePinDialog into
 * showChangePinDialog. That method builds a PIN change dialog with PinDialogFactory, gives it a
 * PinChangeDialogListener and shows it.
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
import cz.o2.o2tw.core.models.nangu.SubscribedConfiguration;
import cz.o2.o2tw.core.viewmodels.ProfileViewModel;
import cz.o2.o2tw.payment.PinDialogFactory;
import cz.o2.o2tw.profile.ProfileSettingsFragment;

import java.util.HashMap;
import java.util.Map;

public final class ParentLockFragment extends ProfileSettingsFragment {

    public static final Companion Companion = new Companion(null);
    private HashMap viewCache;
    /**
     * Four entries: the screen title plus the lock state, hide adult content and change PIN
     * preferences, each resolved once in the constructor.
     */
    private final Map<Integer, String> lockTitles;

    /**
     * Uses the fragment's layout inflater and the caller's context, which ChangePinClickListener
     * has already checked for null.
     */
    private final void showChangePinDialog(Context context) {
        PinDialogFactory pinDialogFactory = PinDialogFactory.INSTANCE;
        LayoutInflater layoutInflater = getLayoutInflater();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(layoutInflater, "layoutInflater");
        String string = L.getString("profile.change.parental.pin");
        // A missing translation becomes an empty dialog title rather than null.
        if (string == null) {
            string = "";
        }
        pinDialogFactory.createPinChangeDialog(context, layoutInflater, string, new PinChangeDialogListener(this)).show();
    }

    /**
     * Static bridge so ChangePinClickListener can reach the private dialog method.
     */
    public static final void openChangePinDialog(ParentLockFragment parentLockFragment, Context context) {
        parentLockFragment.showChangePinDialog(context);
    }

    @Override
    public void onSubscriptionLoaded(SubscribedConfiguration subscribedConfiguration) {
        // Only the change-PIN preference gets a listener; if the screen has no such preference,
        // nothing is bound.
        Preference findPreference = findPreference(getString(R.string.profile_key_change_pin));
        if (findPreference != null) {
            findPreference.setOnPreferenceClickListener(new ChangePinClickListener(this));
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
        return this.lockTitles;
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String str) {
        // As in OpenSourceLibrariesFragment, the view model is configured and set before the
        // superclass call.
        ViewModel viewModel = ViewModelProviders.of(this).get(ProfileViewModel.class);
        ProfileViewModel profileViewModel = (ProfileViewModel) viewModel;
        profileViewModel.setScreen(ProfileViewModel.SettingsScreen.PARENT_LOCK);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(th\u2026ype.PARENT_LOCK\n        }");
        setViewModel(profileViewModel);
        super.onCreatePreferences(bundle, str);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseViews();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ParentLockFragment createInstance() {
            return new ParentLockFragment();
        }
    }

    public ParentLockFragment() {
        this.lockTitles = kotlin.collections.MapsKt.mapOf(
                kotlin.TuplesKt.to(Integer.valueOf((int) R.string.screen_preference_parent_lock_key), L.getString("profile.parental.lock")),
                kotlin.TuplesKt.to(Integer.valueOf((int) R.string.profile_key_parent_lock), L.getString("profile.parent.lock.state")),
                kotlin.TuplesKt.to(Integer.valueOf((int) R.string.profile_key_hide_adult_content), L.getString("profile.hide.adult.content")),
                kotlin.TuplesKt.to(Integer.valueOf((int) R.string.profile_key_change_pin), L.getString("profile.change.pin")));
    }
}
