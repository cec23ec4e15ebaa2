package cz.o2.o2tw.fragments;

import static cz.o2.o2tw.tracking.BackendTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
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
import cz.o2.o2tw.activities.profile.MessageActivity;
import cz.o2.o2tw.core.services.UpdateEpgService;
import cz.o2.o2tw.core.services.UpdateEpgServiceTest;
import cz.o2.o2tw.text.DateFormatsKt;
import cz.o2.o2tw.tracking.BackendTestApp;
import cz.o2.o2tw.views.ScrollGridView;
import cz.pelvalin.mobile.langusta.L;

/**
 * The program guide as the app opens it (in the app's fragment host, a profile activity until the
 * main screen is in the build) over the EPG the service stored from the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class ProgramScreenTest {

    private ActivityController<MessageActivity> controller;

    @After
    public void tearDown() throws Exception {
        try {
            if (controller != null) controller.pause().stop().destroy();
        } finally {
            cz.pelvalin.mobile.langusta.LangustaTestAccess.reset();
        }
    }

    /** The grid laid out at a phone's size: the channel names, times and programs it shows. */
    private static List<String> cells(ScrollGridView grid, int width) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, width, 1600);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            if (child instanceof TextView) texts.add(((TextView) child).getText().toString());
        }
        return texts;
    }

    /** Runs the grid's scroll animation to its end, as its frames would. */
    private static boolean settled(ScrollGridView grid) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        grid.draw(new android.graphics.Canvas());
        return true;
    }

    private static android.support.v7.widget.RecyclerView dayList(MessageActivity activity) {
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChannelProgramsFragment && f.getView() != null) return f.getView().findViewById(R.id.recyclerView);
        }
        return null;
    }

    private static String day(String label, int offset) {
        return DateFormatsKt.formatEpgAvailableDate(DateFormatsKt.withIncremented(DateFormatsKt.withClearTime(new Date()), 5, offset), label);
    }

    @Test
    public void theGuideShowsTheStoredDayAndTheNextDayNowAndEveningShortcutsMoveIt() throws Exception {
        L.init(RuntimeEnvironment.getApplication());
        waitFor(L::isReady);
        UpdateEpgServiceTest.loadFreshEpg();
        // the screen binds the EPG service while it is shown
        android.app.Application app = RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, UpdateEpgService.class),
                Robolectric.buildService(UpdateEpgService.class).create().get().onBind(new Intent()));
        controller = Robolectric.buildActivity(MessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)).setup();
        MessageActivity activity = controller.get();
        ProgramFragment fragment = (ProgramFragment) ProgramFragment.Companion.newInstance();
        activity.replaceFragment(fragment, 0, 0, false, true);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        Button date = activity.findViewById(R.id.button_date);
        Button shortcut = activity.findViewById(R.id.button_shortcutAction);

        // today (the guide day runs from 5:00) with every channel and its programs from the database
        boolean early = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY) < 5;
        String today = early ? day(L.getString("program.yesterday.value"), -1) : day(L.getString("program.today.value"), 0);
        waitFor(() -> today.equals(date.getText().toString()) && activity.findViewById(R.id.grid) != null
                && cells(activity.findViewById(R.id.grid), 1080).contains("TV Jedna"));
        List<String> cells = cells(activity.findViewById(R.id.grid), 1080);
        // the grid opens at the current time: the program on air now is among the cells
        String onAir = java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> cz.o2.o2tw.carousel2.ProgramRepository
                .getInstance(cz.o2.o2tw.core.database.AppDatabase.getInstance(app)).getProgram("zpravy24", System.currentTimeMillis()).getName()).get();
        assertTrue(cells.toString(), cells.contains("Zprávy 24") && cells.contains(onAir));
        assertEquals("Všechny kanály", ((TextView) ((android.widget.Spinner) activity.findViewById(R.id.spinner_groups)).getSelectedView()).getText());

        // the next day's button: its date, and the grid back at its morning
        activity.findViewById(R.id.fab_following_day).performClick();
        String next = early ? day(L.getString("program.today.value"), 0) : day(L.getString("program.tomorrow.value"), 1);
        waitFor(() -> next.equals(date.getText().toString()));
        waitFor(() -> L.getString("program.now.button").equals(shortcut.getText().toString()));

        // "now" goes back to the day on air; with the current time in view the shortcut offers the
        // evening, which scrolls the grid to 20:00
        shortcut.performClick();
        waitFor(() -> today.equals(date.getText().toString()));
        ScrollGridView grid = activity.findViewById(R.id.grid);
        // (from 5:00 to 6:00 the current time is before the day's first program: no line to show)
        if (java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY) != 5) {
            waitFor(() -> settled(grid) && L.getString("program.evening.button").equals(shortcut.getText().toString()));
            // a phone's width shows about an hour around the current time
            long evening = DateFormatsKt.withEveningTime(DateFormatsKt.withIncremented(DateFormatsKt.withClearTime(new Date()), 5, early ? -1 : 0)).getTime();
            if (Math.abs(evening - System.currentTimeMillis()) > 2 * 3600_000L) {
                assertFalse(cells(grid, 320).contains("20:00"));
            }
            shortcut.performClick();
            waitFor(() -> settled(grid) && cells(grid, 320).contains("20:00"));
        }

        // a channel's name opens its day list (the evening shortcut showed the calendar day's evening,
        // so before 5:00 too the list is today's)
        View channel = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            if (child instanceof TextView && "TV Jedna".equals(((TextView) child).getText().toString())) channel = child;
        }
        channel.performClick();
        waitFor(() -> dayList(activity) != null && dayList(activity).getChildCount() > 0);
        assertEquals("TV Jedna, " + L.getString("program.today.value"), activity.getSupportActionBar().getTitle());
    }
}
