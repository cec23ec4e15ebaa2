/*
 * Drives the login screen under Robolectric against the test application's backend. Each test
 * builds a fresh LoginActivity, fills both fields through submit and clicks the login button. It
 * then waits on the activity finishing, a toast or a fragment swap. setUp clears the stored user
 * preferences before the activity exists, and tearDown destroys it and resets the language
 * support, so every test starts logged out. Assertions cover the activity result, the stored token
 * and configuration, field errors, the recovery intent and the service-choice list.
 */
package cz.o2.o2tw.activities.login;

import static cz.o2.o2tw.tracking.BackendTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import cz.o2.o2tw.R;
import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.login2.LoginServicesFragment;
import cz.o2.o2tw.tracking.BackendTestApp;
import cz.pelvalin.mobile.langusta.LangustaTestSupport;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class LoginActivityTest {


    /**
     * Kept so tearDown can take the same activity down through pause, stop and destroy.
     */
    private ActivityController<LoginActivity> controller;
    private LoginActivity activity;

    @After
    public void tearDown() throws Exception {
        // The lifecycle is run down in order, then the main looper is idled so callbacks posted
        // during destruction run before the language support is reset.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        LangustaTestSupport.reset();
    }

    @Before
    public void setUp() throws Exception {
        LangustaTestSupport.init();
        // Clearing before the activity is built means it never sees a session left by an earlier
        // test; the idle flushes work posted by the clear.
        UserPreferences.instance.clear();
        shadowOf(Looper.getMainLooper()).idle();
        // As ProfileLoginClickListener starts it.
        controller = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup();
        // setup() has already run create, start and resume, so the views can be looked up
        // directly.
        activity = controller.get();
    }

    /**
     * Both fields are set before the click because the click reads them; empty strings go through
     * unchanged to exercise validation.
     */
    private void submit(String username, String password) {
        ((EditText) activity.findViewById(R.id.editText_username)).setText(username);
        ((EditText) activity.findViewById(R.id.editText_password)).setText(password);
        activity.findViewById(R.id.button_login).performClick();
    }

    @Test
    public void seedAccountLogsInAndReturnsOk() throws Exception {
        submit("divak@example.test", "Heslo123");

        // Login completes asynchronously, so waitFor polls until the activity finishes; only then
        // are the result code and stored session checked.
        waitFor(() -> activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNotNull(UserPreferences.instance.getAccessToken());
        assertTrue(UserPreferences.instance.isLoggedIn());
        assertNotNull(UserPreferences.instance.getSubscribedConfiguration());
    }

    @Test
    public void emptyFieldsShowFieldErrorsAndSendNothing() throws Exception {
        submit("", "");
        // Field validation needs no backend call; idling only flushes posted UI updates before the
        // errors are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Vyplňte uživatelské jméno",
                String.valueOf(((TextInputLayout) activity.findViewById(R.id.inputLayout_username)).getError()));
        assertEquals("Vyplňte heslo",
                String.valueOf(((TextInputLayout) activity.findViewById(R.id.inputLayout_password)).getError()));
        assertFalse(activity.isFinishing());
        assertFalse(UserPreferences.instance.isLoggedIn());

        // Typing clears the field's error.
        ((EditText) activity.findViewById(R.id.editText_username)).setText("divak@example.test");
        shadowOf(Looper.getMainLooper()).idle();
        // Checks that the error is disabled on the layout, not merely set to empty text.
        assertFalse(((TextInputLayout) activity.findViewById(R.id.inputLayout_username)).isErrorEnabled());
    }

    @Test
    public void wrongPasswordShowsTheError() throws Exception {
        submit("divak@example.test", "spatne");

        // A rejected password keeps the screen open and reports through a toast, so the wait is on
        // that exact text.
        waitFor(() -> "Nesprávné jméno nebo heslo".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(UserPreferences.instance.isLoggedIn());
    }

    @Test
    public void passwordRecoveryOpensTheRecoveryPage() throws Exception {
        activity.findViewById(R.id.button_passwordRecovery).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The recovery button must hand off to a VIEW intent for a web page rather than start one
        // of the app's own screens.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://www.tv-portal.example/obnova-hesla/", String.valueOf(started.getData()));
    }

    @Test
    public void operatorServiceListShowsBothAndPickingOneLogsIn() throws Exception {
        submit("sluzba@example.test", "Sluzba123");

        // An account with several services makes the activity show LoginServicesFragment instead
        // of finishing; the list then has to fill to two rows.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LoginServicesFragment);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // RecyclerView creates view holders only after measure and layout; without them
        // findViewHolderForAdapterPosition(1) below would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // No session exists yet while the service list is shown; picking a row completes the
        // login.
        assertFalse(UserPreferences.instance.isLoggedIn());
        assertTrue(String.valueOf(((TextView) activity.findViewById(R.id.textView_user)).getText()).startsWith("Uživatel: "));

        // Clicking the second row (position 1) picks that service and should finish the activity
        // with RESULT_OK.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        waitFor(() -> activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(UserPreferences.instance.isLoggedIn());
    }
}
