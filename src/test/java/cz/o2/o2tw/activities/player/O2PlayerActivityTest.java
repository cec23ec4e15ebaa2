/*
 * Exercises the player screen end to end. Helpers find a program airing now through the EPG
 * request and set the shadow network type, broadcasting the change. They then launch the player
 * through PlayerLauncher from a blank host activity and build O2PlayerActivity from the captured
 * intent. Each test sets the network before playFromGuide and waits until the player has a
 * prepared URI, then checks playback, toolbar actions, the Wi-Fi restriction dialog,
 * picture-in-picture, recording jobs, casting or the resume position. setUp resets the view-model
 * factory singleton, starts the analytics tracker and the language library and logs in, so each
 * test runs with a session.
 */
package cz.o2.o2tw.activities.player;

import static cz.o2.o2tw.tracking.BackendTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.lang.reflect.Field;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import cz.o2.o2tw.activities.ChromecastActivity;
import cz.o2.o2tw.adapters.RemoteDeviceAdapter;
import cz.o2.o2tw.common.AppPreferences;
import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.etn.EpgItem;
import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.core.rest.nangu.requests.SaveWatchPositionRequest;
import cz.o2.o2tw.core.rest.unity.requests.GetMovieDetailRequest;
import cz.o2.o2tw.core.models.view.remote.ChromecastDevice;
import cz.o2.o2tw.core.models.view.remote.RemoteDevice;
import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.core.rest.unity.requests.GetEpgRequest;
import cz.o2.o2tw.core.services.RecordingsService;
import cz.o2.o2tw.tracking.BackendTestApp;
import cz.o2.o2tw.tracking.ScheduledJobs;
import cz.o2.o2tw.tracking.events.AnalyticsTracker;
import cz.o2.o2tw.utils.PlayerLauncher;
import cz.pelvalin.mobile.langusta.L;
import cz.pelvalin.mobile.langusta.LangustaTestAccess;
import cz.pelvalin.o2.o2tv.player.ViewIds;
import cz.pelvalin.o2.o2tv.player.widget.O2TvPlayerView;

/**
 * The app's player as the guide opens it: PlayerLauncher's intent starts O2PlayerActivity, whose
 * view model builds the stream from the backend stand-in and whose controls fragment plays it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class O2PlayerActivityTest {

    /**
     * Runs before each test; every player test depends on the session and the initialised
     * libraries set up here.
     */
    @Before
    public void setUp() throws Exception {
        // ViewModelProviders keeps its factory, with the first test's Application, in a static field.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        // The field is private, so access must be opened first; null is passed as the target
        // because the field is static.
        factory.setAccessible(true);
        // With the field cleared, the next view-model lookup builds a new factory bound to this
        // test's Application.
        factory.set(null, null);
        // The app's Application (cz.o2.o2tw.App) starts the analytics tracker the player reports to.
        AnalyticsTracker.instance.init(RuntimeEnvironment.getApplication(), cz.o2.o2tw.R.xml.ga_tracker);
        L.init(RuntimeEnvironment.getApplication());
        // L.init finishes asynchronously; waiting for readiness keeps the login and the player
        // from reading an uninitialised library.
        waitFor(L::isReady);
        // Player requests need a session, so every test starts logged in.
        BackendTestApp.logIn();
    }

    @After
    public void tearDown() throws Exception {
        // Resets the language library so the next setUp's init starts from scratch.
        LangustaTestAccess.reset();
    }

    /**
     * Uses channel key "tv1" when a test does not care which channel plays.
     */
    private static Program programOnAir() throws Exception {
        return programOnAir("tv1");
    }

    /** A program on air now on the channel, from the guide's EPG. */
    private static Program programOnAir(String channelKey) throws Exception {
        // The EPG window runs from 12 hours back (12 × 3,600,000 ms = 43,200,000 ms) to one hour
        // ahead, so a long program that began well before now is still returned.
        long now = System.currentTimeMillis();
        for (EpgItem item : new GetEpgRequest(now - 12 * 3_600_000L, now + 3_600_000L).execute().body().getEpg().getItems()) {
            for (Program program : item.getPrograms()) {
                // A program qualifies when start <= now < end, it is not a multi entry, and the
                // channel matches. For example, a program from now − 10 min to now + 20 min
                // passes, but one ending exactly at now fails. The first match in EPG order wins.
                if (program.getStart() <= now && program.getEnd() > now && !program.getMulti() && channelKey.equals(program.getChannelKey())) {
                    return program;
                }
            }
        }
        // A missing program fails the test here rather than passing null on to the launcher.
        throw new AssertionError("no program on air");
    }

    /**
     * Makes the given network type the active, connected one, then broadcasts the connectivity
     * change so registered receivers react; idling delivers the broadcast.
     */
    private static void network(int type) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The guide's program click (ProgramPlayer) and the player it starts, playing. */
    private static O2PlayerActivity playFromGuide(Program program) throws Exception {
        // A blank activity plays the caller; its shadow records the intent the launcher starts.
        Activity guide = Robolectric.buildActivity(Activity.class).setup().get();
        // Uses the default-argument entry point; 12 (4 + 8) marks the two trailing nulls as
        // defaulted, so only the host and program are real arguments.
        PlayerLauncher.launchProgram$default(PlayerLauncher.INSTANCE, guide, program, null, null, 12, null);
        Intent intent = shadowOf(guide).getNextStartedActivity();
        // The launcher must target O2PlayerActivity; the captured intent is then used to build it.
        assertEquals(O2PlayerActivity.class.getName(), intent.getComponent().getClassName());
        O2PlayerActivity activity = Robolectric.buildActivity(O2PlayerActivity.class, intent).setup().get();
        // The player and its prepared URI appear only after the view model has built the stream,
        // so both are awaited before any assertion.
        waitFor(() -> player(activity) != null && player(activity).getPreparedUri() != null);
        return activity;
    }

    /**
     * Returns null until the player view exists; the cast gives access to the prepared URI, play
     * state and position.
     */
    private static SimpleExoPlayer player(O2PlayerActivity activity) {
        O2TvPlayerView view = activity.findViewById(ViewIds.playerView);
        return view == null ? null : (SimpleExoPlayer) view.getPlayer();
    }

    @Test
    public void liveProgramFromTheGuidePlaysTheStandInStream() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        Program program = programOnAir();
        O2PlayerActivity activity = playFromGuide(program);

        // The live stream URL is built as base URL + "streams/live/" + channel key +
        // "/manifest.mpd".
        assertEquals(BackendTestApp.SERVER.baseUrl() + "streams/live/" + program.getChannelKey() + "/manifest.mpd",
                player(activity).getPreparedUri().toString());
        assertTrue(player(activity).getPlayWhenReady());
        assertEquals(program.getName(), ((TextView) activity.findViewById(ViewIds.textView_title)).getText().toString());

        // The description overlay, from the toolbar's menu; back closes it.
        Toolbar toolbar = activity.findViewById(ViewIds.toolbar);
        // Fires the menu item directly, without opening the overflow menu.
        toolbar.getMenu().performIdentifierAction(cz.o2.o2tw.R.id.action_description, 0);
        View description = activity.findViewById(cz.o2.o2tw.R.id.constraintLayout_description);
        assertEquals(View.VISIBLE, description.getVisibility());
        assertEquals(program.getName(), ((TextView) activity.findViewById(cz.o2.o2tw.R.id.textView_descriptionTitle)).getText().toString());
        // With the overlay open, back closes the overlay instead of finishing the player.
        activity.onBackPressed();
        assertEquals(View.GONE, description.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void leavingWifiWithWifiOnlySetShowsTheRestrictionDialogWhichCanPlayOn() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        O2PlayerActivity activity = playFromGuide(programOnAir());

        // Wi-Fi-only playback is on by default, so switching to mobile data must pause the player
        // and show the dialog.
        network(ConnectivityManager.TYPE_MOBILE);

        assertFalse(player(activity).getPlayWhenReady());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // "Play anyway": playback goes on over mobile data, without the restriction.
        ((com.afollestad.materialdialogs.MaterialDialog) dialog).getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the positive button dismisses the dialog and resumes playback.
        assertFalse(dialog.isShowing());
        assertTrue(player(activity).getPlayWhenReady());
        // A second mobile broadcast checks that the choice holds for later network changes, not
        // only for the one that raised the dialog.
        network(ConnectivityManager.TYPE_MOBILE);
        assertTrue(player(activity).getPlayWhenReady());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void leavingTheAppGoesPictureInPictureWhoseActionPausesPlayback() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        // Robolectric reports picture-in-picture support only once the feature is declared, so
        // this must happen before the player is built.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        O2PlayerActivity activity = playFromGuide(programOnAir());

        // The home button (the setting is on unless turned off).
        activity.onUserLeaveHint();
        // onUserLeaveHint stands for leaving the app; with the feature present and the setting on,
        // the player enters picture-in-picture.
        assertTrue(activity.isInPictureInPictureMode());

        // The picture-in-picture window's pause action (control type 2).
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("action_media_control").putExtra("extra_control_type", 2));
        // Idling delivers the media-control broadcast to the player's receiver before the play
        // state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player(activity).getPlayWhenReady());

        // commit() writes synchronously, so the second player already reads the setting as off and
        // stays out of picture-in-picture.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean(activity.getString(cz.o2.o2tw.R.string.profile_key_picture_in_picture_mode), false).commit();
        O2PlayerActivity second = playFromGuide(programOnAir());
        second.onUserLeaveHint();
        assertFalse(second.isInPictureInPictureMode());
    }

    /**
     * The landscape qualifier applies only to this test; the toolbar action button is read under
     * that configuration.
     */
    @Test
    @Config(qualifiers = "land")
    public void recordingFromThePlayersToolbarReachesTheStandIn() throws Exception {
        // Clearing queued jobs first means the single pending RecordingsService job counted below
        // comes from this click.
        ScheduledJobs.clear();
        network(ConnectivityManager.TYPE_WIFI);
        O2PlayerActivity activity = playFromGuide(programOnAir("tv1"));
        Button record = activity.findViewById(ViewIds.button_toolbarAction);
        // The button becomes visible and shows its record label only after the program's recording
        // state loads; the text is trimmed before comparing.
        waitFor(() -> record.getVisibility() == View.VISIBLE && "Nahrát".contentEquals(record.getText().toString().trim()));

        record.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click only schedules a job; ScheduledJobs.run executes it, and the button should
        // then turn into the enabled delete-recording action.
        assertEquals(1, ScheduledJobs.pending(RecordingsService.class).size());
        ScheduledJobs.run();

        waitFor(() -> record.isEnabled() && "Smazat nahrávku".contentEquals(record.getText().toString().trim()));
    }

    @Test
    public void castActionOpensTheDevicesAndAPickedTvTakesTheProgramOver() throws Exception {
        // The feature flag is set before the player is built so the toolbar offers the cast
        // action.
        AppPreferences.FeatureFlags.instance.setChromecastEnabled(true);
        Robolectric.buildActivity(Activity.class).setup();
        network(ConnectivityManager.TYPE_WIFI);
        Program program = programOnAir();
        O2PlayerActivity activity = playFromGuide(program);
        Toolbar toolbar = activity.findViewById(ViewIds.toolbar);
        assertTrue(toolbar.getMenu().findItem(cz.o2.o2tw.R.id.action_cast).isVisible());

        // Not connected: the cast action opens the devices sheet.
        toolbar.getMenu().performIdentifierAction(cz.o2.o2tw.R.id.action_cast, 0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView devices = activity.findViewById(cz.o2.o2tw.R.id.recyclerView_remoteDevices);
        // With no device connected, the cast action expands the bottom sheet that holds the device
        // list.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(devices).getState());

        // The stand-in TV's row: the program continues on the cast screen and the player closes.
        RemoteDeviceAdapter adapter = (RemoteDeviceAdapter) devices.getAdapter();
        // The loop keeps the last cast device in the adapter's list; the assertion after it
        // requires at least one.
        ChromecastDevice tv = null;
        for (RemoteDevice device : adapter.getItems()) {
            if (device instanceof ChromecastDevice) {
                tv = (ChromecastDevice) device;
            }
        }
        assertNotNull(tv);
        // Invoking the adapter's click callback directly avoids laying out the sheet's rows.
        adapter.getItemClickCallback().invoke(tv);
        shadowOf(Looper.getMainLooper()).idle();

        Intent cast = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChromecastActivity.class.getName(), cast.getComponent().getClassName());
        // The cast screen must receive the same program (compared by EPG id) and a watch position,
        // under the extra keys as written here.
        assertEquals(program.getEpgId(), ((Program) cast.getParcelableExtra("program-s82")).getEpgId());
        assertTrue(cast.hasExtra("watch-position-23dq"));
        // Handing the program to the cast screen finishes the player.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMovieResumesAtThePositionSavedOnAnotherDevice() throws Exception {
        // The saved position (1200.0 s, that is 20 minutes) is stored on the server first, so the
        // player must read it from there.
        network(ConnectivityManager.TYPE_WIFI);
        // Watched to 20 minutes elsewhere.
        new SaveWatchPositionRequest(101, "VOD", 1200.0).execute();
        // The request reads the purchased-movie table, which Room refuses on the main thread.
        Movie movie = Executors.newSingleThreadExecutor().submit(() -> new GetMovieDetailRequest(
                AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).purchasedMovieDao(), 101)
                .execute().body().getDetail()).get();

        // The movie detail's play button (MovieDetailCallback).
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        // 24 (8 + 16) marks the two trailing nulls as defaulted; false is passed explicitly.
        PlayerLauncher.launchMovie$default(PlayerLauncher.INSTANCE, detail, movie, false, null, null, 24, null);
        // The player is built straight from the intent the launcher recorded on the detail host.
        O2PlayerActivity activity = Robolectric.buildActivity(O2PlayerActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        waitFor(() -> player(activity) != null && player(activity).getPreparedUri() != null);

        // A movie's stream URL is base URL + "streams/vod/" + movie id + "/manifest.mpd", here
        // with id 101.
        assertEquals(BackendTestApp.SERVER.baseUrl() + "streams/vod/101/manifest.mpd", player(activity).getPreparedUri().toString());
        // The position is cut to whole seconds before comparing: 1,200,437 ms / 1000 = 1200, ×
        // 1000 = 1,200,000. This matches the 1200.0 s saved despite sub-second drift.
        assertEquals(1_200_000L, player(activity).getCurrentPosition() / 1000L * 1000L);
    }
}
