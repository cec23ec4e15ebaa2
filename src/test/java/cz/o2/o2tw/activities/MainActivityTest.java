/*
 * Logs in at BackendTestApp's server and readies analytics and localization, then starts
 * MainActivity directly and checks which fragment the container holds for each bottom-navigation
 * tab. tearDown takes the activity through pause, stop and destroy before clearing user
 * preferences and resetting localization, so one test's login and screens do not carry into the
 * next. controller is assigned only inside the test, so tearDown needs the test to have started
 * the activity.
 */
package cz.o2.o2tw.activities;

import static cz.o2.o2tw.tracking.BackendTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import cz.o2.o2tw.R;
import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.services.UpdateEpgService;
import cz.o2.o2tw.fragments.HomeFragment;
import cz.o2.o2tw.fragments.ProgramFragment;
import cz.o2.o2tw.fragments.RecordingsFragment;
import cz.o2.o2tw.fragments.VideoLibraryFragment;
import cz.o2.o2tw.search.SearchFragment;
import cz.o2.o2tw.tracking.BackendTestApp;
import cz.o2.o2tw.tracking.events.AnalyticsTracker;
import cz.pelvalin.mobile.langusta.L;
import cz.pelvalin.mobile.langusta.LangustaTestAccess;

/** The main screen as the splash starts it, logged in at the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AnalyticsTracker.instance.init(app, 0);
        L.init(app);
        // Blocks until the library reports ready, so the activity started later does not start
        // before it.
        waitFor(L::isReady);
        // Logged in before the activity is built, so the main screen starts with a session.
        BackendTestApp.logIn();
    }

    @After
    public void tearDown() throws Exception {
        controller.pause().stop().destroy();
        // Runs callbacks posted during destroy before the preferences and localization are reset.
        shadowOf(Looper.getMainLooper()).idle();
        UserPreferences.instance.clear();
        LangustaTestAccess.reset();
    }

    private Fragment select(BottomNavigationView tabs, int tab) {
        // Selecting by id goes through the same selection handling as a tap. The fragment
        // transaction commits asynchronously, so the looper is idled before the container is read.
        tabs.setSelectedItemId(tab);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void eachTabOpensItsScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the program tab binds the EPG service while it is shown
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UpdateEpgService.class),
                Robolectric.buildService(UpdateEpgService.class).create().get().onBind(new Intent()));
        // The binder for UpdateEpgService must be registered before the program tab is selected,
        // so that its bind gets an answer.
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        BottomNavigationView tabs = controller.get().findViewById(R.id.bottomNavigationView);
        shadowOf(Looper.getMainLooper()).idle();
        // Home is shown without any tab being selected.
        assertEquals(HomeFragment.class, controller.get().getSupportFragmentManager().findFragmentById(R.id.container).getClass());

        assertEquals(ProgramFragment.class, select(tabs, R.id.action_program).getClass());
        assertEquals(RecordingsFragment.class, select(tabs, R.id.action_recordings).getClass());
        assertEquals(SearchFragment.class, select(tabs, R.id.action_search).getClass());
        assertEquals(VideoLibraryFragment.class, select(tabs, R.id.action_video_library).getClass());
        // a tab replaces the one before it: only screens opened over a tab go on the back stack
        assertEquals(0, controller.get().getSupportFragmentManager().getBackStackEntryCount());
    }
}
