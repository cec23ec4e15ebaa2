/*
 * Profile and settings view model that forwards device, PIN and subscription actions to a
 * SettingsRepository it owns, passing the caller's Boolean callback through unchanged. It also
 * remembers which settings screen is shown and exposes the repository's subscription data.
 * SettingsScreen maps each preference root key to its screen and back.
 */
package cz.o2.o2tw.core.viewmodels;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.core.models.nangu.SubscribedConfiguration;
import cz.o2.o2tw.carousel.SettingsRepository;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;

public final class ProfileViewModel extends AndroidViewModel {
    private final SettingsRepository repository;
    /**
     * Stays null until setScreen is called.
     */
    private SettingsScreen screen;

    /**
     * Taken from the repository once. refreshSubscription only asks the repository to reload, so
     * observers see new values only through this instance.
     */
    private MutableLiveData<SubscribedConfiguration> subscriptionData;
    private static final String TAG = ProfileViewModel.class.getSimpleName();

    public ProfileViewModel(Application application) {
        super(application);
        repository = new SettingsRepository();
        subscriptionData = repository.getSubscribedConfiguration();
    }

    public final ProfileViewModel.SettingsScreen getScreen() {
        return this.screen;
    }

    public final void setScreen(ProfileViewModel.SettingsScreen v) {
        this.screen = v;
    }

    /**
     * The result reaches the caller only through cb; this method returns nothing.
     */
    public final void unregisterDevice(String deviceId, Function1<? super Boolean, Unit> cb) {
        repository.removePairedDevice(deviceId, cb);
    }

    /**
     * The new PIN goes first and the old PIN second, in the same order as the repository call.
     */
    public final void changePin(String newPin, String oldPin, Function1<? super Boolean, Unit> cb) {
        repository.changeParentalPin(newPin, oldPin, cb);
    }

    public final MutableLiveData<SubscribedConfiguration> getSubscribedConfiguration() {
        return subscriptionData;
    }

    /**
     * Changes the purchase PIN through the repository, with the new value first.
     */
    public final void setPin(String pin, String oldPin, Function1<? super Boolean, Unit> callback) {
        repository.changePurchasePin(pin, oldPin, callback);
    }

    public final void refreshSubscription() {
        repository.reloadSubscribedConfiguration();
    }


    /**
     * The outcome of the rename is reported only through the callback.
     */
    public final void renameDevice(String deviceId, String newDeviceName, Function1<? super Boolean, Unit> callback) {
       repository.savePairedDeviceName(deviceId, newDeviceName, callback);

    }

    /**
     * Nine settings screens, each tied to its preference root key string; fromRootKey looks up a
     * screen by its key.
     */
    public static enum SettingsScreen {
        ROOT("screen_preference_user_profile_key"),
        MY_ACCOUNT("screen_preference_my_account_key"),
        ACCOUNT_INFO("screen_preference_account_info_key"),
        PARENT_LOCK("screen_preference_parent_lock_key"),
        DEVICE_MANAGEMENT("screen_preference_device_management_key"),
        SETTINGS("screen_preference_settings_key"),
        ABOUT_APP("screen_preference_about_app_key"),
        OPEN_SOURCE_LIBRARIES("screen_preference_list_of_open_source_libraries_key"),
        MESSAGES("screen_preference_messages_key");

        public static final Companion Companion = new Companion(null);

        private final String rootKey;
        private static final Map<String, SettingsScreen> mapOfRootKeys;

        private SettingsScreen(String rootKey) {
            this.rootKey = rootKey;
        }

        public final String getRootKey() {
            return this.rootKey;
        }

        static {
            SettingsScreen[] screens = values();
            // Capacity example: mapCapacity(9) gives 9 + 9/3 = 12, which coerceAtLeast then raises
            // to 16.
            Map<String, SettingsScreen> map = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(screens.length), 16));

            // LinkedHashMap keeps declaration order. A repeated key would keep the later screen,
            // but all nine keys here are different.
            for (final SettingsScreen value : screens) {
                map.put(value.rootKey, value);
            }

            mapOfRootKeys = map;
        }

        public static final Map getMapOfRootKeys() {
            return mapOfRootKeys;
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Returns null for an unknown or null key instead of throwing.
             */
            public final SettingsScreen fromRootKey(String rootKey) {
                return (SettingsScreen) SettingsScreen.getMapOfRootKeys().get(rootKey);
            }
        }
    }


    /**
     * Empty companion holder with no members.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
