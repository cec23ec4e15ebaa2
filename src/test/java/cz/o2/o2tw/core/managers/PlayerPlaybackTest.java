/*
 * Drives the player's view models under Robolectric against BackendTestApp's server. A test picks
 * a program on air from the EPG, has O2PlayerViewModel turn it into a MediaStream, then plays it
 * through a PlayerViewModel with a fresh PlaybackStreamManager and CrossWatchManager. The tests
 * then feed player errors, track and quality choices, a live seek, network switches and a pause,
 * and check the prepared URI, the DRM setup, the track-selector parameters and the errors
 * LiveData. Work posted to the main looper runs only when that looper is idled, so most steps are
 * followed by an idle call or a waitFor. setUp logs in before each test.
 */
package cz.o2.o2tw.core.managers;

import static cz.o2.o2tw.tracking.BackendTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelStore;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.time.Duration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;

import cz.o2.o2tw.core.models.etn.EpgItem;
import cz.o2.o2tw.core.models.nangu.WatchPosition;
import cz.o2.o2tw.core.rest.nangu.requests.GetWatchPositionRequest;
import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.core.rest.unity.requests.GetEpgRequest;
import cz.o2.o2tw.core.viewmodels.O2PlayerViewModel;
import cz.o2.o2tw.tracking.BackendTestApp;
import cz.pelvalin.o2.o2tv.player.control.CrossWatchManager2;
import cz.pelvalin.o2.o2tv.player.error.TrackSelectionException;
import cz.pelvalin.o2.o2tv.player.events.PlayerController;
import cz.pelvalin.o2.o2tv.player.events.PlayerEventListener;
import cz.pelvalin.o2.o2tv.player.model.MediaStream;
import cz.pelvalin.o2.o2tv.player.model.StreamProtocol;
import cz.pelvalin.o2.o2tv.player.model.StreamType;
import cz.pelvalin.o2.o2tv.player.model.TrackLabel;
import cz.pelvalin.o2.o2tv.player.viewmodels.PlayerViewModel;

/**
 * The player as O2PlayerActivity and its player fragment drive it: the activity's view model builds
 * the stream from the backend stand-in, the fragment's view model plays it with the app's stream
 * resolver (PlaybackStreamManager) and cross-watch manager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class PlayerPlaybackTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Every test here depends on the login: the guide, stream and watch-position requests run
        // as a logged-in user.
        BackendTestApp.logIn();
    }

    /** A program on air now, from the guide's EPG. */
    private static Program programOnAir() throws Exception {
        long now = System.currentTimeMillis();
        // The window runs from 12 hours before now to one hour after (3_600_000 ms is one hour),
        // so programs that started hours ago are still found.
        for (EpgItem item : new GetEpgRequest(now - 12 * 3_600_000L, now + 3_600_000L).execute().body().getEpg().getItems()) {
            for (Program program : item.getPrograms()) {
                // On air means start <= now < end; a program whose getMulti() is true is skipped.
                if (program.getStart() <= now && program.getEnd() > now && !program.getMulti()) {
                    return program;
                }
            }
        }
        // Fails the test outright rather than handing a null program to the caller.
        throw new AssertionError("no program on air");
    }

    /** The stream the player activity's view model builds for a program picked in the guide. */
    private MediaStream streamFromGuide(Program program) throws Exception {
        O2PlayerViewModel activityViewModel = new O2PlayerViewModel(app);
        activityViewModel.playProgram(program, null, null);
        // playProgram fills the stream data asynchronously, so the test waits until the LiveData
        // holds a value before reading it.
        waitFor(() -> activityViewModel.getStreamData().getValue() != null);
        return activityViewModel.getStreamData().getValue();
    }

    private PlayerViewModel play(MediaStream stream, boolean wifiOnly) {
        PlayerViewModel viewModel = new PlayerViewModel(app);
        // Every call builds a new view model, stream manager and cross-watch manager, so two
        // players in one test share no player state.
        viewModel.play(stream, new PlaybackStreamManager(app), new CrossWatchManager(app, 10L), wifiOnly);
        return viewModel;
    }

    private static SimpleExoPlayer player(PlayerViewModel viewModel) {
        return viewModel.getPlayer().getValue();
    }

    private static MediaStream vod(TrackLabel licence) {
        HashMap<String, String> extras = new HashMap<>();
        extras.put("entity_id", "1");
        extras.put("content_type", "VOD");
        // Builds a VOD HLS stream with one URL on the test server. The licence label decides the
        // DRM setup, and the extras carry the same entity_id and content_type keys the
        // watch-position test uses.
        return MediaStream.Companion.createVod(StreamProtocol.HLS,
                new String[]{BackendTestApp.SERVER.baseUrl() + "streams/vod/1/master.m3u8"}, "Film", 5400L, 0L, licence, extras);
    }

    @Test
    public void liveProgramFromGuidePlaysTheStandInStreamUrl() throws Exception {
        Program program = programOnAir();
        MediaStream stream = streamFromGuide(program);

        assertEquals(StreamType.LIVESTREAM, stream.getType());
        PlayerViewModel viewModel = play(stream, false);

        // The live URL is built from the program's channel key and points to a DASH manifest.
        assertEquals(BackendTestApp.SERVER.baseUrl() + "streams/live/" + program.getChannelKey() + "/manifest.mpd",
                player(viewModel).getPreparedUri().toString());
        // A live stream from the guide carries no licence, so no DRM session manager is attached.
        assertNull(player(viewModel).getDrmSessionManager());
    }

    @Test
    public void failingUrlMovesToTheNextThenReportsTheError() throws Exception {
        MediaStream stream = streamFromGuide(programOnAir());
        PlayerViewModel viewModel = play(stream, false);
        PlayerController controller = viewModel.getController();
        // Errors fed to this listener take the same path through the controller as ExoPlayer's own
        // error callbacks.
        PlayerEventListener playerEvents = new PlayerEventListener(controller);

        playerEvents.onPlayerError(ExoPlaybackException.createForSource(new HttpDataSource.InvalidResponseCodeException(404)));
        // The retry is posted to the main looper; without this idle the player would still show
        // the first URL.
        shadowOf(Looper.getMainLooper()).idle();

        // After a 404 on the first URL, the player is prepared with the second URL, set to play,
        // and no error is published.
        assertEquals(stream.getUris()[1], player(viewModel).getPreparedUri().toString());
        assertTrue(player(viewModel).getPlayWhenReady());
        assertNull(viewModel.getErrors().getValue());

        // No third URL: the error reaches the fragment's observers.
        ExoPlaybackException last = ExoPlaybackException.createForSource(new HttpDataSource.InvalidResponseCodeException(503));
        // A 503 on the second URL leaves no URL to move to, so the prepared URI stays the second
        // one and this exception appears in the errors list.
        playerEvents.onPlayerError(last);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(stream.getUris()[1], player(viewModel).getPreparedUri().toString());
        LinkedList<Throwable> errors = viewModel.getErrors().getValue();
        assertNotNull(errors);
        assertTrue(errors.contains(last));
    }

    @Test
    public void streamWithLicenceUrlPlaysWithWidevineDrm() {
        String licenceUrl = BackendTestApp.SERVER.baseUrl() + "licence/widevine";
        PlayerViewModel viewModel = play(vod(new TrackLabel(licenceUrl)), false);

        // A non-empty licence URL yields a DefaultDrmSessionManager that uses that exact URL.
        DefaultDrmSessionManager<?> drm = (DefaultDrmSessionManager<?>) player(viewModel).getDrmSessionManager();
        assertNotNull(drm);
        assertEquals(licenceUrl, drm.getLicenseUrl());

        // A label with an empty URL plays without any DRM session manager.
        assertNull(player(play(vod(new TrackLabel("")), false)).getDrmSessionManager());
    }

    @Test
    public void audioAndSubtitleChoicesReachTheTrackSelection() {
        PlayerViewModel viewModel = play(vod(null), false);
        PlayerController controller = viewModel.getController();
        // Setting the flag first lets the check below show that an audio choice clears it.
        viewModel.setReloading(true);

        // The track picker's audio row, as TrackAdapter calls it.
        viewModel.getChannelListener().onLocaleSelected(new Locale("cs"));
        // The Locale "cs" reaches the track selector as the three-letter code "ces"; likewise "en"
        // becomes "eng" for subtitles.
        assertEquals("ces", controller.getTrackSelector().getParameters().preferredAudioLanguage);
        assertFalse(viewModel.isReloading().getValue());

        viewModel.getControlListener().onLocaleSelected(new Locale("en"));
        assertEquals("eng", controller.getTrackSelector().getParameters().preferredTextLanguage);
        int textRenderer = 2;
        // Confirms that renderer 2 is the text renderer before its disabled flag is tested, so a
        // change in renderer order fails here and not later.
        assertEquals(C.TRACK_TYPE_TEXT, player(viewModel).getRendererType(textRenderer));
        assertFalse(controller.getTrackSelector().getParameters().getRendererDisabled(textRenderer));

        // The "disabled" subtitle row carries Locale.ROOT: no language, no text renderer.
        viewModel.getControlListener().onLocaleSelected(Locale.ROOT);
        assertNull(controller.getTrackSelector().getParameters().preferredTextLanguage);
        assertTrue(controller.getTrackSelector().getParameters().getRendererDisabled(textRenderer));
    }

    @Test
    public void qualityChoiceBeforeTracksAreKnownIsReportedAsAnError() {
        PlayerViewModel viewModel = play(vod(null), false);

        // Picks a 1,500,000 bit/s quality while no tracks are known yet; the failure is posted, so
        // the looper is idled before the errors are read.
        viewModel.getSeekListener().onBitrateSelected(1_500_000);
        shadowOf(Looper.getMainLooper()).idle();

        LinkedList<Throwable> errors = viewModel.getErrors().getValue();
        assertNotNull(errors);
        assertTrue(errors.getLast() instanceof IllegalStateException);
    }

    @Test
    public void seekingBackInALiveStreamAsksForTheStreamAtThatPosition() throws Exception {
        Program program = programOnAir();
        MediaStream live = streamFromGuide(program);
        PlayerViewModel viewModel = play(live, false);

        // The live seek bar reports the chosen position in seconds (DynamicPlayerControlView).
        viewModel.getTrackerProvider().onRendererChanged(600);
        // The check compares identity: it waits until the view model has published a different
        // MediaStream object than the live one.
        waitFor(() -> viewModel.getStreamInfo().getValue() != live);

        MediaStream startOver = viewModel.getStreamInfo().getValue();
        assertEquals(StreamType.STARTOVER, startOver.getType());
        assertEquals(BackendTestApp.SERVER.baseUrl() + "streams/startover/" + program.getChannelKey() + "/manifest.mpd",
                player(viewModel).getPreparedUri().toString());
        // The start-over stream is of type STARTOVER, uses the startover URL for the same channel
        // and carries a different position from the live stream.
        assertNotEquals(live.getPosition(), startOver.getPosition());
    }

    private void switchNetwork(int type) {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Makes a connected network of the given ConnectivityManager type active, with subtype 0
        // and marked available.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
        // Receivers learn of the switch only from this broadcast, and they run only once the main
        // looper is idled on the next line.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wifiOnlyPlaybackStopsWithTheRestrictionErrorWhenWifiIsLeft() {
        // Both players start on Wi-Fi so that only the later move to mobile data can stop either
        // of them.
        switchNetwork(ConnectivityManager.TYPE_WIFI);
        PlayerViewModel wifiOnly = play(vod(null), true);
        PlayerViewModel anyNetwork = play(vod(null), false);
        // Both are set playing, so the check on playWhenReady below shows that the switch paused
        // only the Wi-Fi-only player.
        wifiOnly.resume();
        anyNetwork.resume();

        switchNetwork(ConnectivityManager.TYPE_MOBILE);

        assertFalse(player(wifiOnly).getPlayWhenReady());
        // The Wi-Fi-only player reports a TrackSelectionException as its last error.
        assertTrue(wifiOnly.getErrors().getValue().getLast() instanceof TrackSelectionException);
        // Without the Wi-Fi-only setting, mobile data plays on.
        assertTrue(player(anyNetwork).getPlayWhenReady());
        assertNull(anyNetwork.getErrors().getValue());
    }

    @Test
    public void pausingAfterWatchingSavesTheWatchPositionToTheStandIn() throws Exception {
        HashMap<String, String> extras = new HashMap<>();
        extras.put("entity_id", "101");
        extras.put("content_type", "VOD");
        MediaStream movie = MediaStream.Companion.createVod(StreamProtocol.HLS,
                new String[]{BackendTestApp.SERVER.baseUrl() + "streams/vod/101/master.m3u8"}, "Ztracený klíč", 5400L, 300L, null, extras);
        CrossWatchManager crossWatch = new CrossWatchManager(app, 0L);
        ViewModelStore screen = new ViewModelStore();
        // Getting the view model from a provider over its own ViewModelStore lets screen.clear()
        // clear it, just as closing a screen does.
        PlayerViewModel viewModel = new ViewModelProvider(screen, new ViewModelProvider.AndroidViewModelFactory(app)).get(PlayerViewModel.class);
        viewModel.play(movie, new PlaybackStreamManager(app), crossWatch, false);
        viewModel.resume();

        // The manager counts played seconds on its own thread.
        long deadline = System.currentTimeMillis() + 10_000;
        // Each pass advances Robolectric's clock by one second and sleeps 50 ms so the manager's
        // thread can count it; the 10 s real-time deadline keeps the loop from running forever.
        while (CrossWatchManager2.getElapsedTime(crossWatch) <= 300L && System.currentTimeMillis() < deadline) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
        // Fails if the deadline came first, before more than 300 seconds were counted.
        assertTrue(CrossWatchManager2.getElapsedTime(crossWatch) > 300L);
        viewModel.pause();

        // The pause hands the position to the save job (JobIntentService id 1918).
        JobScheduler jobs = (JobScheduler) app.getSystemService(android.content.Context.JOB_SCHEDULER_SERVICE);
        // The save job is scheduled asynchronously after the pause, so the test waits until job
        // 1918 is pending.
        waitFor(() -> jobs.getPendingJob(1918) != null);
        assertEquals(CrossWatchManager.CrossWatchJobIntentService.class.getName(),
                jobs.getPendingJob(1918).getService().getClassName());

        // Its work, as the job runs it, saves the position at the stand-in.
        long seconds = CrossWatchManager2.getElapsedTime(crossWatch);
        Intent work = new Intent().putExtra("extra-entity-id", 101).putExtra("extra-content-type", "VOD")
                .putExtra("extra-position", (double) seconds);
        // Runs the service's work directly, with the entity id as an int and the position as a
        // double.
        new CrossWatchManager.CrossWatchJobIntentService().onHandleWork(work);

        WatchPosition saved = new GetWatchPositionRequest("VOD", "101").execute().body();
        // Reads the saved position back from the server; the first content history must hold
        // exactly the seconds that were counted.
        assertEquals(seconds, saved.getContentHistories().get(0).getWatchPosition().longValue());

        // Closing the player clears its view model, which ends the manager's thread.
        Thread thread = CrossWatchManager2.getHandler(crossWatch).getLooper().getThread();
        screen.clear();
        // The join is bounded to 5 s, so a thread that keeps running fails the assertion instead
        // of hanging the test.
        thread.join(5_000);
        assertFalse(thread.isAlive());
    }
}
