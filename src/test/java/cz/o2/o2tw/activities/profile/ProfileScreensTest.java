/*
 * Drives the profile screens under Robolectric against the test application's backend. open()
 * builds each screen from an explicit intent, records its controller so tearDown can destroy it,
 * and idles the main looper. Helpers find the screen's preference fragment in R.id.container, look
 * up preferences by string-resource key, and fill or confirm MaterialDialogs through their views.
 * Tests log in where a screen needs a session, act on preferences and dialogs, then check toasts,
 * started intents, stored settings and server state fetched again through requests. Tests that
 * change a PIN restore it in finally, because later tests rely on the original PINs.
 */
package cz.o2.o2tw.activities.profile;

import static cz.o2.o2tw.tracking.BackendTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceCategory;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.SwitchPreferenceCompat;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cz.o2.o2tw.R;
import cz.o2.o2tw.activities.login.LoginActivity;
import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.Settings;
import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.nangu.PairedDevice;
import cz.o2.o2tw.core.models.nangu.SubscribedConfiguration;
import cz.o2.o2tw.core.rest.nangu.requests.ChangeParentalPinRequest;
import cz.o2.o2tw.core.rest.nangu.requests.ChangePurchasePinRequest;
import cz.o2.o2tw.core.rest.nangu.requests.GetSubscribedConfigurationRequest;
import cz.o2.o2tw.core.rest.nangu.requests.VerifyPurchasePinRequest;
import cz.o2.o2tw.profile2.DeviceManagementFragment;
import cz.o2.o2tw.text.StringUtilsKt;
import cz.o2.o2tw.tracking.BackendTestApp;
import cz.o2.o2tw.tracking.events.AnalyticsTracker;
import cz.pelvalin.mobile.langusta.LangustaTestSupport;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class ProfileScreensTest {


    /**
     * Runs everything posted to the main looper; called after each step whose UI work is posted
     * rather than done inline.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Puts the backend's PINs back for the other tests; fails nothing when there is nothing to undo.
    private static void quietly(Callable<?> call) {
        // Any Throwable is swallowed, assertion errors included, so the restore step in finally
        // cannot replace the test's own outcome.
        try {
            call.call();
        } catch (Throwable ignored) {
        }
    }

    @Before
    public void setUp() throws Exception {
        // As the app's Application does at start.
        AnalyticsTracker.instance.init(RuntimeEnvironment.getApplication(), 0);
        // The language support is initialised before any screen is built, and tearDown resets it.
        LangustaTestSupport.init();
        // Each test starts logged out; those needing a session call logIn.
        UserPreferences.instance.clear();
        idle();
    }

    @After
    public void tearDown() throws Exception {
        // Destroyed screens drop their login-state listeners.
        for (ActivityController<?> controller : opened) {
            // Every screen opened during the test is destroyed, in the order opened; the idle
            // after the loop flushes the callbacks destruction posts.
            controller.pause().stop().destroy();
        }
        idle();
        // Reset last, after all screens are gone.
        LangustaTestSupport.reset();
    }

    /**
     * Idling after login lets listeners and posted updates settle before a screen is opened.
     */
    private static void logIn() throws Exception {
        BackendTestApp.logIn();
        idle();
    }

    /**
     * JUnit makes a new instance per test, so this list starts empty each time; open and the
     * web-view test add to it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    // As the profile screens start one another (ProfileActivityStarter).
    private <T extends FragmentActivity> T open(Class<T> activityClass) {
        // setup() runs create, start and resume, so the screen's fragment and preferences exist
        // once it returns.
        ActivityController<T> controller = Robolectric.buildActivity(activityClass,
                new Intent(RuntimeEnvironment.getApplication(), activityClass)).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    private static PreferenceFragmentCompat screen(FragmentActivity activity) {
        // Assumes the container holds a PreferenceFragmentCompat; any other fragment there makes
        // the cast throw.
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static Preference pref(FragmentActivity activity, int keyRes) {
        // Returns null when the key is not on the current screen, which the logged-out menu test
        // relies on.
        return screen(activity).findPreference(activity.getString(keyRes));
    }

    private static MaterialDialog latestDialog() {
        // Cast to MaterialDialog because every dialog these tests inspect is one; getLatestDialog
        // gives the most recently shown.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Fills current, new and confirmation fields in that order, then presses the positive button
     * that submits them.
     */
    private static void fillPinDialog(MaterialDialog dialog, String current, String newPin, String check) {
        ((EditText) dialog.getCustomView().findViewById(R.id.editText_current_pin)).setText(current);
        ((EditText) dialog.getCustomView().findViewById(R.id.editText_new_pin)).setText(newPin);
        ((EditText) dialog.getCustomView().findViewById(R.id.editText_new_pin_check)).setText(check);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void loggedOutProfileMenuOffersLogin() throws Exception {
        MainProfileActivity activity = open(MainProfileActivity.class);

        // Logged out, the menu has no account entry but offers login instead.
        assertNull(pref(activity, R.string.screen_preference_my_account_key));
        Preference login = pref(activity, R.string.profile_key_login);
        assertEquals("Přihlásit se", String.valueOf(login.getTitle()));

        login.performClick();
        // The login entry starts LoginActivity, recorded on the profile screen's shadow.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void logoutClearsTheUserData() throws Exception {
        logIn();
        MyAccountProfileActivity activity = open(MyAccountProfileActivity.class);
        assertNotNull(pref(activity, R.string.profile_key_logout));

        // Logout is expected to clear the access token and subscribed configuration and close the
        // account screen.
        pref(activity, R.string.profile_key_logout).performClick();
        idle();

        assertFalse(UserPreferences.instance.isLoggedIn());
        assertNull(UserPreferences.instance.getAccessToken());
        assertNull(UserPreferences.instance.getSubscribedConfiguration());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void parentalLockAsksForThePin() throws Exception {
        logIn();
        MyAccountProfileActivity activity = open(MyAccountProfileActivity.class);
        // This preference is looked up by a literal key rather than a string resource.
        Preference parentLock = screen(activity).findPreference("screen_preference_parent_lock_key");
        assertEquals("Zapnutý", String.valueOf(parentLock.getSummary()));

        parentLock.performClick();
        MaterialDialog dialog = latestDialog();
        // A wrong PIN must produce the error toast and start nothing; the null check on the next
        // started intent confirms this.
        dialog.getInputEditText().setText("0000");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals("Nesprávný rodičovský PIN", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        parentLock.performClick();
        dialog = latestDialog();
        // "1234" is also the current PIN the change tests below use, so the same PIN is expected
        // to open the parental-lock screen.
        dialog.getInputEditText().setText("1234");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals(ParentLockProfileActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void parentalPinChangeReachesTheServer() throws Exception {
        logIn();
        ParentLockProfileActivity activity = open(ParentLockProfileActivity.class);
        try {
            pref(activity, R.string.profile_key_change_pin).performClick();
            // Current PIN 1234, new and confirmation both 24680, so the form passes local checks
            // and goes to the server.
            fillPinDialog(latestDialog(), "1234", "24680", "24680");
            // Both the success and failure toasts start with this prefix (see the failure wait
            // near the end), so the wait ends on either and the assertion tells them apart.
            waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Rodičovský PIN"));
            assertEquals("Rodičovský PIN byl změněn", ShadowToast.getTextOfLatestToast());


            // Refetching stores the server's configuration in UserPreferences; the server keeps an
            // MD5 hash, so it is compared with the hash of "24680".
            new GetSubscribedConfigurationRequest().execute();
            assertEquals(StringUtilsKt.getMD5Hash("24680"),
                    UserPreferences.instance.getSubscribedConfiguration().getParentalPinHash());
        } finally {
            // Runs in finally so the PIN is restored even after a failed assertion; quietly
            // absorbs the failure when nothing changed.
            quietly(() -> new ChangeParentalPinRequest("1234", "24680").execute());
        }
    }

    @Test
    public void purchasePinChangeReachesTheServer() throws Exception {
        logIn();
        MyAccountProfileActivity activity = open(MyAccountProfileActivity.class);
        try {
            pref(activity, R.string.profile_key_change_purchase_pin).performClick();
            fillPinDialog(latestDialog(), "4321", "98765", "98765");
            waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Nákupní PIN"));
            assertEquals("Nákupní PIN byl změněn", ShadowToast.getTextOfLatestToast());

            // Checks the new purchase PIN against the server directly, not only through the toast.
            new VerifyPurchasePinRequest("98765").execute();
        } finally {
            quietly(() -> new ChangePurchasePinRequest("4321", "98765").execute());
        }
    }

    @Test
    public void pairedDevicesCanBeRenamedAndRemoved() throws Exception {
        logIn();
        DeviceManagementProfileActivity activity = open(DeviceManagementProfileActivity.class);
        PreferenceCategory others = (PreferenceCategory) pref(activity, R.string.profile_key_connected_devices);
        // Other paired devices load asynchronously; two are expected, and the first is renamed
        // while the second is removed.
        waitFor(() -> others.getPreferenceCount() == 2);
        String renamed = others.getPreference(0).getKey();
        String removed = others.getPreference(1).getKey();
        DeviceManagementFragment fragment = (DeviceManagementFragment) screen(activity);

        // The rename dialog and the removal are started through the fragment's own methods rather
        // than by clicking rows.
        fragment.showRenameDialog(renamed, String.valueOf(others.getPreference(0).getTitle()));
        latestDialog().getInputEditText().setText("Ložnice");
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> "Zařízení bylo přejmenováno".equals(ShadowToast.getTextOfLatestToast()));

        fragment.removeDevice(removed);
        waitFor(() -> "Zařízení bylo odebráno".equals(ShadowToast.getTextOfLatestToast()));

        new GetSubscribedConfigurationRequest().execute();
        SubscribedConfiguration configuration = UserPreferences.instance.getSubscribedConfiguration();
        boolean renamedFound = false;
        for (PairedDevice device : configuration.getPairedDevices()) {
            // The removed device's id must not appear anywhere in the refetched list.
            assertFalse(removed.equals(device.getDeviceId()));
            // The flag accumulates over the loop and ends true only if some device has the renamed
            // id together with the new name.
            renamedFound |= renamed.equals(device.getDeviceId()) && "Ložnice".equals(device.getDeviceName());
        }
        assertTrue(renamedFound);
    }

    @Test
    public void settingsTogglesPersistForTheirReaders() throws Exception {
        SettingsProfileActivity activity = open(SettingsProfileActivity.class);
        SwitchPreferenceCompat wifiOnly = (SwitchPreferenceCompat) pref(activity, R.string.profile_key_play_on_wifi_only);
        // Wi-Fi-only playback is on by default, and Settings reads the same default for the same
        // key.
        assertTrue(wifiOnly.isChecked());
        assertTrue(Settings.INSTANCE.getBoolean(R.string.profile_key_play_on_wifi_only, true));

        // Clicking a switch toggles it and writes the new value where Settings reads it.
        wifiOnly.performClick();
        ((SwitchPreferenceCompat) pref(activity, R.string.profile_key_notifications_records_expire_soon)).performClick();

        assertFalse(Settings.INSTANCE.getBoolean(R.string.profile_key_play_on_wifi_only, true));
        assertFalse(Settings.INSTANCE.getBoolean(R.string.profile_key_notifications_records_expire_soon, true));
        // The untouched notification toggle still reads true, so only the two clicked keys
        // changed.
        assertTrue(Settings.INSTANCE.getBoolean(R.string.profile_key_notifications_programs_want_to_watch, true));
        // A screen opened later shows the stored state.
        SettingsProfileActivity again = open(SettingsProfileActivity.class);
        // A newly built screen reads the stored value rather than keeping state from the first
        // one.
        assertFalse(((SwitchPreferenceCompat) pref(again, R.string.profile_key_play_on_wifi_only)).isChecked());
    }

    @Test
    public void accountInfoShowsTheSubscriber() throws Exception {
        logIn();
        AccountInfoProfileActivity activity = open(AccountInfoProfileActivity.class);
        // Name summaries fill in asynchronously from the subscriber's account data, so the first
        // name is awaited before the other checks.
        waitFor(() -> "Jana".equals(String.valueOf(pref(activity, R.string.profile_key_first_name).getSummary())));
        assertEquals("Divácká", String.valueOf(pref(activity, R.string.profile_key_last_name).getSummary()));
        assertEquals("Jméno", String.valueOf(pref(activity, R.string.profile_key_first_name).getTitle()));
    }

    @Test
    public void aboutPagesOpenInTheInAppWebView() throws Exception {
        AboutAppProfileActivity activity = open(AboutAppProfileActivity.class);
        // The action-bar title comes from the about screen itself.
        assertEquals("O aplikaci", String.valueOf(activity.getSupportActionBar().getTitle()));
        pref(activity, R.string.profile_key_preference_help).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // Built from the captured intent and added to opened so tearDown destroys it with the
        // other screens.
        ActivityController<WebViewActivity> web = Robolectric.buildActivity(WebViewActivity.class, started).setup();
        opened.add(web);
        idle();
        WebView webView = web.get().findViewById(R.id.web_view_content);
        // The WebView shadow records the last URL loaded, which must be the help page the
        // preference points to.
        assertEquals("http://links.example/tv-a-faq", shadowOf(webView).getLastLoadedUrl());
        assertEquals("Nápověda", String.valueOf(web.get().getSupportActionBar().getTitle()));

        // Back with no page history closes the page.
        web.get().onBackPressed();
        assertTrue(web.get().isFinishing());
    }

    @Test
    public void theMenusMessagesShowTheStoredMessages() throws Exception {
        logIn();
        Preference messages = pref(open(MainProfileActivity.class), R.string.screen_preference_messages_key);
        assertEquals("Moje zprávy", String.valueOf(messages.getTitle()));
        AppDatabase database = AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication());
        // Writes a row (id 7, created_at 1000) straight into the database through the open helper,
        // bypassing any DAO.
        database.getOpenHelper().getWritableDatabase()
                .execSQL("INSERT INTO message_item (id, title, content, created_at) VALUES (7, 'Nová funkce', 'Obsah', 1000)");
        // The messages' query may already be live from an earlier screen: Room re-reads it on this.
        database.getInvalidationTracker().refreshVersionsAsync();
        messages.performClick();
        // The messages screen is started through the application context, so the intent is read
        // from the application's shadow.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), started.getComponent().getClassName());
        // Shadows only record intents, so the messages screen is built separately through open.
        MessageActivity activity = open(MessageActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // One child view means exactly the inserted message is listed.
        waitFor(() -> list.getChildCount() == 1);
    }

    @Test
    public void pinChangeRulesAndAWrongCurrentPinAreRefused() throws Exception {
        logIn();
        ParentLockProfileActivity activity = open(ParentLockProfileActivity.class);

        pref(activity, R.string.profile_key_change_pin).performClick();
        // The new PIN and its confirmation differ (24680 vs 24681), so the form refuses locally;
        // an idle is enough because nothing is sent.
        fillPinDialog(latestDialog(), "1234", "24680", "24681");
        idle();
        assertEquals("Nové PINy se neshodují", ShadowToast.getTextOfLatestToast());

        pref(activity, R.string.profile_key_change_pin).performClick();
        // A wrong current PIN passes local checks and is refused by the server, hence the wait for
        // the failure toast.
        fillPinDialog(latestDialog(), "9999", "24680", "24680");
        waitFor(() -> "Rodičovský PIN se nepodařilo změnit".equals(ShadowToast.getTextOfLatestToast()));

        // The server's hash still matches "1234", so neither attempt changed the PIN and no
        // restore step is needed here.
        new GetSubscribedConfigurationRequest().execute();
        assertEquals(StringUtilsKt.getMD5Hash("1234"),
                UserPreferences.instance.getSubscribedConfiguration().getParentalPinHash());
    }
}
