/*
 * Callback given the outcome of a parental PIN check for one preference screen. On a correct PIN
 * it turns the screen's key into a ProfileViewModel.SettingsScreen and starts the matching profile
 * activity. On a wrong PIN it shows a localised toast. A missing activity, an unknown key or an
 * unhandled enum value on the correct path does nothing at all.
 */
package cz.o2.o2tw.profile;

import android.support.v4.app.FragmentActivity;
import android.support.v7.preference.PreferenceScreen;
import android.widget.Toast;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.activities.profile.AboutAppProfileActivity;
import cz.o2.o2tw.activities.profile.AccountInfoProfileActivity;
import cz.o2.o2tw.activities.profile.DeviceManagementProfileActivity;
import cz.o2.o2tw.activities.profile.MainProfileActivity;
import cz.o2.o2tw.activities.profile.MessageActivity;
import cz.o2.o2tw.activities.profile.MyAccountProfileActivity;
import cz.o2.o2tw.activities.profile.OpenSourceLibrariesProfileActivity;
import cz.o2.o2tw.activities.profile.ParentLockProfileActivity;
import cz.o2.o2tw.activities.profile.SettingsProfileActivity;
import cz.o2.o2tw.core.viewmodels.ProfileViewModel;

final class ParentalPinHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final ProfileSettingsFragment fragment;
    final PreferenceScreen preferenceScreen;

    ParentalPinHandler(ProfileSettingsFragment fragment, PreferenceScreen preferenceScreen) {
        super(1);
        this.fragment = fragment;
        this.preferenceScreen = preferenceScreen;
    }

    /**
     * Every branch under correct returns, so the toast code below runs only when correct is false.
     */
    public final void handlePinResult(boolean correct) {
        Toast toast;
        if (correct) {
            FragmentActivity activity = this.fragment.getActivity();
            if (activity != null) {
                ProfileViewModel.SettingsScreen.Companion companion = ProfileViewModel.SettingsScreen.Companion;
                String key = this.preferenceScreen.getKey();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) key, "preferenceScreen.key");
                // fromRootKey yields null for a key it does not recognise, and that ends the
                // method silently.
                ProfileViewModel.SettingsScreen fromRootKey = companion.fromRootKey(key);
                if (fromRootKey != null) {
                    // The nine cases follow the same order in which ProfileScreenSwitchMap numbers
                    // them, from ROOT as 1 to MESSAGES as 9.
                    switch (fromRootKey) {
                        case ROOT:
                            MainProfileActivity.starter.start(activity);
                            return;
                        case MY_ACCOUNT:
                            MyAccountProfileActivity.starter.start(activity);
                            return;
                        case ACCOUNT_INFO:
                            AccountInfoProfileActivity.starter.start(activity);
                            return;
                        case PARENT_LOCK:
                            ParentLockProfileActivity.starter.start(activity);
                            return;
                        case DEVICE_MANAGEMENT:
                            DeviceManagementProfileActivity.starter.start(activity);
                            return;
                        case SETTINGS:
                            SettingsProfileActivity.starter.start(activity);
                            return;
                        case ABOUT_APP:
                            AboutAppProfileActivity.starter.start(activity);
                            return;
                        case OPEN_SOURCE_LIBRARIES:
                            OpenSourceLibrariesProfileActivity.starter.start(activity);
                            return;
                        case MESSAGES:
                            MessageActivity.starter.start(activity);
                            return;
                        default:
                            return;
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
        }
        // Wrong PIN: tell the user with a short toast
        String message = L.getString("profile.wrong.parental.pin.inserted");
        // A null localised string skips the toast entirely.
        if (message != null) {
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) message, "it");
            toast = Toast.makeText(this.fragment.getActivity(), message, 0);
            toast.show();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) toast, "Toast\n        .makeText\u2026         show()\n        }");
        }
    }

    @Override
    public Object invoke(Object p1) {
        // Unboxes the generic argument; a null argument would throw here.
        handlePinResult(((Boolean) p1).booleanValue());
        return kotlin.Unit.INSTANCE;
    }
}
