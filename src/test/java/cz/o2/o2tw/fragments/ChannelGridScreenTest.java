/*
 * Checks two things about the channel grid opened as a channels carousel's view-all: each channel
 * of the freshly loaded EPG shows the program airing now, and tapping a channel while logged out
 * starts the login screen. The test loads the EPG, hosts ChannelGridFragment in a profile activity
 * and polls until the grid's adapter holds five channels. It then lays the list out at a fixed
 * size so every tile is bound before comparing each tile's title with its channel's live program.
 */
package cz.o2.o2tw.fragments;

import static cz.o2.o2tw.tracking.BackendTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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
import cz.o2.o2tw.a.selection.ColumnGridAdapter;
import cz.o2.o2tw.activities.login.LoginActivity;
import cz.o2.o2tw.activities.profile.MessageActivity;
import cz.o2.o2tw.core.models.unity.ChannelWithLive;
import cz.o2.o2tw.core.services.UpdateEpgServiceTest;
import cz.o2.o2tw.tracking.BackendTestApp;
import cz.pelvalin.mobile.langusta.L;

/**
 * The channel grid as a channels carousel's "view all" opens it, in the app's fragment host, over
 * the EPG stored from the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class ChannelGridScreenTest {

    /**
     * Set once the activity is built, so teardown destroys it only when the test got that far.
     */
    private ActivityController<MessageActivity> controller;

    @After
    public void tearDown() throws Exception {
        try {
            // The reset in finally runs even if destroying the activity throws.
            if (controller != null) controller.pause().stop().destroy();
        } finally {
            cz.pelvalin.mobile.langusta.LangustaTestAccess.reset();
        }
    }

    /**
     * Returns null rather than an empty list while the skeleton adapter is in place, which the
     * wait below treats as not ready.
     */
    private static List<ChannelWithLive> items(RecyclerView list) {
        // the loading skeleton stands in for the grid's adapter until the channels arrive
        return list.getAdapter() instanceof ColumnGridAdapter ? ((ColumnGridAdapter<ChannelWithLive, ?>) list.getAdapter()).getItems() : null;
    }

    @Test
    public void theGridShowsEveryChannelWithItsLiveProgramAndATapLogsInFirst() throws Exception {
        L.init(RuntimeEnvironment.getApplication());
        waitFor(L::isReady);
        UpdateEpgServiceTest.loadFreshEpg();
        controller = Robolectric.buildActivity(MessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)).setup();
        MessageActivity activity = controller.get();
        android.support.v4.app.Fragment grid = ChannelGridFragment.Companion.createCarouselFragment("Kanály");
        activity.replaceFragment(grid, 0, 0, false, true);
        // The view, the real adapter and the item count are checked in that order, so each check
        // only runs once the previous one holds; the test expects five channels.
        waitFor(() -> grid.getView() != null
                && items(grid.getView().findViewById(R.id.recyclerView)) != null
                && items(grid.getView().findViewById(R.id.recyclerView)).size() == 5);

        RecyclerView list = grid.getView().findViewById(R.id.recyclerView);
        // Measuring and laying out at 1080 by 8000 pixels gives the list room to bind a holder for
        // each channel; otherwise findViewHolderForAdapterPosition could return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        List<ChannelWithLive> channels = items(list);
        // now is taken once, so every channel's live window is checked against the same instant,
        // with the start inclusive and the end exclusive.
        long now = System.currentTimeMillis();
        for (int i = 0; i < channels.size(); i++) {
            ChannelWithLive channel = channels.get(i);
            assertTrue(channel.getLive().getStart() <= now && now < channel.getLive().getEnd());
            // Each tile's title view must show the name of its own channel's live program, at the
            // same position as in the adapter.
            View tile = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(channel.getLive().getName(), ((TextView) tile.findViewById(android.R.id.title)).getText().toString());
        }

        // logged out: a channel asks for the login first
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity returns the intent the tap started. No login happens in this
        // test, so it must be LoginActivity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
