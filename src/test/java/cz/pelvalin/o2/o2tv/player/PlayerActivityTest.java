/*
 * Opens the player library's activity and checks the running screen through the library's view
 * ids. startPlayer has PlayerActivity's start helper fire an intent from a plain host activity and
 * checks that the intent names PlayerActivity. It then builds and sets up that activity from the
 * intent and idles the main looper before returning. Each test takes its own activity from
 * startPlayer, and tearDown drops the process-wide localization state, so no test inherits
 * another's.
 */
package cz.pelvalin.o2.o2tv.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cz.pelvalin.o2.o2tv.player.model.MediaStream;
import cz.pelvalin.o2.o2tv.player.model.StreamProtocol;
import cz.pelvalin.o2.o2tv.player.widget.O2TvPlayerView;
import cz.pelvalin.o2.o2tv.player.widget.PlayerSeekBar;
import cz.pelvalin.o2.o2tv.player.widget.StaticPlayerControlView;

/**
 * The player library's activity as its fragments open it (PlayerActivity.Companion.startPlayer):
 * the player fragment with its player view, controls, toolbar and track picker.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    @After
    public void tearDown() throws Exception {
        // The app's Application (cz.o2.o2tw.App) configured the localization at start.
        cz.pelvalin.mobile.langusta.LangustaTestAccess.reset();
    }


    private static final String URL = "http://127.0.0.1:9/streams/vod/7/master.m3u8";

    /**
     * Returns the controller rather than the activity, so a test can still drive the lifecycle;
     * Robolectric only records the intent the host starts, so the player activity is built here by
     * hand.
     */
    private static ActivityController<PlayerActivity> startPlayer() {
        // The preview fragment's fullscreen button starts it from its activity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The 5400 and the 60 come back in the asserts below, as the seek bar's maximum and as a
        // start position of 60000 ms.
        MediaStream stream = MediaStream.Companion.createVod(StreamProtocol.HLS, new String[]{URL}, "Film", 5400L, 60L, null, null);
        PlayerActivity.Companion.startPlayer(host, stream);
        // If the helper started nothing, this is null and the next line fails with a
        // NullPointerException instead of an assertion message.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        // Runs whatever set-up left queued on the main looper before a test reads the views and
        // the player.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void startedPlayerPlaysTheStreamWithItsTitleAndControls() {
        PlayerActivity activity = startPlayer().get();

        O2TvPlayerView playerView = activity.findViewById(ViewIds.playerView);
        SimpleExoPlayer player = (SimpleExoPlayer) playerView.getPlayer();
        assertEquals(URL, player.getPreparedUri().toString());
        assertTrue(player.getPlayWhenReady());
        // The VOD stream's position is in seconds.
        assertEquals(60_000L, player.getCurrentPosition() / 1000L * 1000L);

        assertEquals("Film", ((TextView) activity.findViewById(ViewIds.textView_title)).getText().toString());
        StaticPlayerControlView controls = (StaticPlayerControlView) playerView.getControlsView();
        assertEquals(5400, ((PlayerSeekBar) controls.findViewById(ViewIds.exo_seek_bar)).getMax());
    }

    @Test
    public void aTouchOnTheSeekBarWithoutADragLeavesThePlayerPlaying() {
        O2TvPlayerView playerView = startPlayer().get().findViewById(ViewIds.playerView);
        SeekBar bar = ((StaticPlayerControlView) playerView.getControlsView()).findViewById(ViewIds.exo_seek_bar);
        // Calling the listener the controls registered imitates a touch on the bar without
        // changing its progress.
        SeekBar.OnSeekBarChangeListener touch = shadowOf(bar).getOnSeekBarChangeListener();

        touch.onStartTrackingTouch(bar);
        assertFalse(playerView.getPlayer().getPlayWhenReady());
        touch.onStopTrackingTouch(bar);
        assertTrue(playerView.getPlayer().getPlayWhenReady());
    }

    @Test
    public void settingsOpenTheTrackPickerAndBackClosesIt() {
        ActivityController<PlayerActivity> controller = startPlayer();
        PlayerActivity activity = controller.get();
        Toolbar toolbar = activity.findViewById(ViewIds.toolbar);
        View formats = activity.findViewById(ViewIds.layout_formats);
        // Hidden at start, so the VISIBLE check below shows that the menu action opened it.
        assertEquals(View.GONE, formats.getVisibility());

        // Runs the settings item's handler as a tap would; the looper idle then runs what the
        // handler queued.
        toolbar.getMenu().performIdentifierAction(ViewIds.menu_settings, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, formats.getVisibility());
        assertFalse(toolbar.getMenu().findItem(ViewIds.menu_settings).isVisible());
        // The picker pauses the player behind it.
        assertFalse(((O2TvPlayerView) activity.findViewById(ViewIds.playerView)).getPlayer().getPlayWhenReady());

        // With the picker open, back must close only the picker; the isFinishing check below shows
        // that the activity stayed.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, formats.getVisibility());
        assertTrue(toolbar.getMenu().findItem(ViewIds.menu_settings).isVisible());
        assertFalse(activity.isFinishing());
    }
}
