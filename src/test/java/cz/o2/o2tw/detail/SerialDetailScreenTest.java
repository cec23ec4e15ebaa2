/*
 * Checks that the series detail screen, opened for a program id computed for tomorrow, shows the
 * series title in the action bar and a non-empty first-season carousel. The test builds a profile
 * host activity, swaps in the detail fragment and drains the main looper. It then polls until both
 * the title and the season carousel's data are present. The episodes and firstSeason helpers read
 * the carousel list's adapter afresh on every call, so each poll sees current state. Teardown
 * destroys the activity and resets the test access state even if the destroy throws.
 */
package cz.o2.o2tw.detail;

import static cz.o2.o2tw.tracking.BackendTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import java.time.LocalDate;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import cz.o2.o2tw.R;
import cz.o2.o2tw.activities.profile.AboutAppProfileActivity;
import cz.o2.o2tw.adapters.CarouselAdapter3;
import cz.o2.o2tw.core.models.unity.Carousel;
import cz.o2.o2tw.tracking.BackendTestApp;
import cz.o2.o2tw.tracking.events.AnalyticsTracker;
import cz.pelvalin.mobile.langusta.L;

import static org.robolectric.Shadows.shadowOf;

/** The series detail of a seed series, replaced into a fragment host as the app opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class SerialDetailScreenTest {

    /**
     * Kept in a field so tearDown can destroy the activity; it stays null when the test fails
     * before building it.
     */
    private ActivityController<AboutAppProfileActivity> controller;

    @After
    public void tearDown() throws Exception {
        // The finally block makes the reset run even when destroying the activity throws, so a
        // failed test leaves no state for the next one.
        try {
            if (controller != null) {
                controller.pause().stop().destroy();
            }
        } finally {
            cz.pelvalin.mobile.langusta.LangustaTestAccess.reset();
        }
    }

    @Test
    public void seriesDetailShowsTitleAndEpisodesCarousel() throws Exception {
        // L is initialised and polled until isReady returns true before the activity is built.
        AnalyticsTracker.instance.init(RuntimeEnvironment.getApplication(), 0);
        L.init(RuntimeEnvironment.getApplication());
        waitFor(L::isReady);
        // Tomorrow on the first channel (pool of 7, "nemocnice" third): the stand-in's epgId scheme.
        long day = LocalDate.now().plusDays(1).toEpochDay();
        // Worked example: for day 20000, 2 - day * 3 is -59998 and floorMod gives 6, so epgId is
        // 200000006. floorMod keeps the remainder in 0..6 even though the dividend is negative for
        // any current date.
        long epgId = day * 10000 + Math.floorMod(2 - day * 3, 7);
        controller = Robolectric.buildActivity(AboutAppProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutAppProfileActivity.class)).setup();
        AboutAppProfileActivity activity = controller.get();
        activity.replaceFragment(SerialDetailFragment.Companion.newInstance(epgId, ""), 0, 0, false, true);
        // Idling the main looper runs the work posted by the fragment swap before the list is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView lists = activity.findViewById(R.id.recyclerView_carouselLists);
        // Both conditions are polled together, so the asserts below only run once the title and
        // the season data have both arrived.
        waitFor(() -> "Nemocnice v údolí".equals(String.valueOf(activity.getSupportActionBar().getTitle()))
                && episodes(lists) != null);

        assertEquals("Nemocnice v údolí", String.valueOf(activity.getSupportActionBar().getTitle()));
        assertFalse(episodes(lists).isEmpty());
    }

    private static List<Object> episodes(RecyclerView lists) {
        Carousel season = firstSeason(lists);
        // Null, not an empty list, means the season or its data is not there yet, and the poll
        // treats that as not ready. An empty list passes the poll and is then caught by
        // assertFalse.
        return season != null && season.getExtras() != null ? season.getExtras().getData() : null;
    }

    private static Carousel firstSeason(RecyclerView lists) {
        // The cast assumes the carousel list is bound to CarouselAdapter3. Its item list can be
        // null before data arrives, hence the check.
        List<Carousel> items = ((CarouselAdapter3) lists.getAdapter()).getItems();
        if (items != null) {
            for (Carousel carousel : items) {
                // The season is matched by its shown name, so the first carousel with that name
                // wins; null means it is not listed yet.
                if ("1. řada".equals(carousel.getName())) {
                    return carousel;
                }
            }
        }
        return null;
    }
}
