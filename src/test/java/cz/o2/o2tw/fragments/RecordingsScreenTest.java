/*
 * Schedules a recording of one of tomorrow's broadcasts, opens the recordings fragment inside the
 * about-app profile activity, and waits until the adapter of the fragment's second tab lists that
 * broadcast's epg id. Setup initialises analytics and localisation, clears the scheduled jobs,
 * logs in and runs the jobs, so each test starts logged in with nothing left queued. The test ends
 * by removing the recording through its PVR program id, and teardown destroys the activity and
 * clears the stored preferences and localisation state.
 */
package cz.o2.o2tw.fragments;

import static cz.o2.o2tw.tracking.BackendTestApp.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.LocalDate;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import cz.o2.o2tw.activities.profile.AboutAppProfileActivity;
import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.nangu.PvrProgram;
import cz.o2.o2tw.core.services.RecordingsService;
import cz.o2.o2tw.tracking.BackendTestApp;
import cz.o2.o2tw.tracking.ScheduledJobs;
import cz.o2.o2tw.tracking.events.AnalyticsTracker;
import cz.pelvalin.mobile.langusta.L;
import cz.pelvalin.mobile.langusta.LangustaTestAccess;

/**
 * The recordings tab, replaced into one of the app's fragment hosts (the main screen is not in the
 * build yet), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class RecordingsScreenTest {

    /** A seed broadcast of tomorrow on the first channel (tv1, recordable): the stand-in's epgId scheme. */
    private static final long EPG_ID = (LocalDate.now().plusDays(1).toEpochDay() * 100 + 0) * 100 + 10;

    private ActivityController<AboutAppProfileActivity> controller;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AnalyticsTracker.instance.init(app, 0);
        L.init(app);
        waitFor(L::isReady);
        // Earlier tests may leave jobs queued; clearing them first means the run after login
        // executes only this test's work.
        ScheduledJobs.clear();
        BackendTestApp.logIn();
        ScheduledJobs.run();
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        UserPreferences.instance.clear();
        LangustaTestAccess.reset();
    }

    @Test
    public void aNewRecordingIsListedAmongThePlannedOnes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RecordingsService.companion.startAdd(app, EPG_ID);
        // Running the jobs straight after the add lets it reach the backend before the screen
        // exists, so the fragment's first load can already hold the recording.
        ScheduledJobs.run();

        controller = Robolectric.buildActivity(AboutAppProfileActivity.class,
                new Intent(app, AboutAppProfileActivity.class)).setup();
        RecordingsFragment fragment = (RecordingsFragment) RecordingsFragment.Companion.newInstance();
        controller.get().replaceFragment(fragment, 0, 0, false, true);
        // Idling the main looper runs the pending fragment transaction, so the fragment gets its
        // view and starts loading.
        shadowOf(Looper.getMainLooper()).idle();

        // A one-element array because the lambda can capture only effectively final locals; it
        // carries the match out of the wait for the removal below.
        PvrProgram[] listed = new PvrProgram[1];
        waitFor(() -> {
            // The items are null until the adapter is filled; they are read as an empty list so
            // the wait keeps polling instead of throwing, and if several items match, the last one
            // is kept.
            List<?> planned = RecordingsFragment.getSecondTabAdapter(fragment).getItems();
            for (Object program : planned != null ? planned : java.util.Collections.emptyList()) {
                if (((PvrProgram) program).getEpgId() == EPG_ID) listed[0] = (PvrProgram) program;
            }
            return listed[0] != null;
        });

        // The stand-in is shared by the tests: the recording goes again.
        RecordingsService.companion.startRemove(app, EPG_ID, listed[0].getPvrProgramId());
        // Runs the remove job here so it completes before teardown destroys the activity.
        ScheduledJobs.run();
    }
}
