/*
 * Walks the cast flow end to end under Robolectric with the Google Cast framework: MainViewModel
 * lists remote devices and starts a session when one is picked, the cast service that the cast
 * state then starts is created and registered for binding, and a ChromecastViewModel bound to it
 * loads media built by StreamSourceFactory and CastMediaMapperKt. Assertions read the session's
 * RemoteMediaClient and the view model's LiveData. The helpers must run in this order, log in,
 * pick the device, create the started service, start the view model, since each step needs the one
 * before. The cast feature flag is switched on before each test and localization is reset after
 * it.
 */
package cz.o2.o2tw.cast;

import static cz.o2.o2tw.tracking.BackendTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Messenger;
import android.widget.SeekBar;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cz.pelvalin.mobile.langusta.L;
import cz.pelvalin.mobile.langusta.LangustaTestAccess;
import cz.pelvalin.o2.o2tv.player.model.MediaStream;
import cz.pelvalin.o2.o2tv.player.model.StreamProtocol;
import cz.o2.o2tw.carousel2.StreamSourceFactory;
import cz.o2.o2tw.cast.handler.CastService;
import cz.o2.o2tw.cast.model.MediaData;
import cz.o2.o2tw.cast.model.StreamType;
import cz.o2.o2tw.cast.viewmodels.ChromecastViewModel;
import cz.o2.o2tw.common.AppPreferences;
import cz.o2.o2tw.carousel2.ProgramRepository;
import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.etn.EpgItem;
import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.core.models.view.remote.ChromecastDevice;
import cz.o2.o2tw.core.models.view.remote.NoRemoteDevice;
import cz.o2.o2tw.core.models.view.remote.RemoteDevice;
import cz.o2.o2tw.core.rest.unity.requests.GetEpgRequest;
import cz.o2.o2tw.core.services.O2ChromecastService;
import cz.o2.o2tw.core.viewmodels.MainViewModel;
import cz.o2.o2tw.text.CastMediaMapperKt;
import cz.o2.o2tw.tracking.BackendTestApp;

/**
 * Casting as the app does it: the remote device list offers the stand-in TV, picking it starts a
 * session, the cast state starts the app's cast service, the cast screen's view model binds to it
 * and sends the media the backend stand-in hands out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class CastTest {

    private Application app;
    /**
     * The intent the cast service was started with, kept so the volume test can bind again with
     * the same intent.
     */
    private Intent serviceIntent;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Set before any view model is built so they see casting enabled; the last test turns it
        // off again.
        AppPreferences.FeatureFlags.instance.setChromecastEnabled(true);
        // As the app's Application (cz.o2.o2tw.App, not in the build yet) does at start.
        L.init(app);
        // Blocks until the localization library reports ready.
        waitFor(L::isReady);
    }

    @After
    public void tearDown() throws Exception {
        LangustaTestAccess.reset();
    }

    private static void logIn() throws Exception {
        BackendTestApp.logIn();
    }

    /** The app is in the foreground; on the main screen the user picks the stand-in TV from the remote device list. */
    private MainViewModel pickStandInDevice() {
        // A set-up activity puts the app in the foreground before the device list is read.
        Robolectric.buildActivity(Activity.class).setup();
        MainViewModel main = new MainViewModel(app);
        assertTrue(main.getRemoteButtonVisibilityData().getValue());
        assertFalse(main.getCurrentSessionIsActiveData().getValue());
        ChromecastDevice tv = null;
        // Keeps the last ChromecastDevice in the list; rows of other types are skipped.
        for (RemoteDevice device : main.getRemoteDevicesData().getValue()) {
            if (device instanceof ChromecastDevice) {
                tv = (ChromecastDevice) device;
            }
        }
        assertNotNull(tv);
        assertEquals("Stand-in TV", tv.getName());
        assertFalse(tv.getSelected());
        // Selecting the device must turn the session flag true at once, as asserted next.
        main.onRemoteDeviceSelected(tv);
        assertTrue(main.getCurrentSessionIsActiveData().getValue());
        return main;
    }

    /** The cast state handler asked for the cast service; Android creates it and lets clients bind. */
    private CastService createStartedCastService() {
        Intent started;
        // Walks the queue of started services until the cast service, failing if the queue runs
        // out first.
        do {
            started = shadowOf(app).getNextStartedService();
            assertNotNull("cast service not started", started);
        } while (!O2ChromecastService.class.getName().equals(started.getComponent().getClassName()));
        serviceIntent = started;
        CastService service = Robolectric.buildService(O2ChromecastService.class, started).create().get();
        // Registers the created service's binder so later bindService calls for its component
        // reach this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(started.getComponent(), service.onBind(started));
        return service;
    }

    /** The cast screen's view model (its screen subclass is not in the build yet). */
    private ChromecastViewModel startViewModel() {
        // An empty anonymous subclass is enough here; idling the main looper after start() lets
        // the work it posted run before the test continues.
        ChromecastViewModel viewModel = new ChromecastViewModel(app) {
        };
        viewModel.start();
        shadowOf(Looper.getMainLooper()).idle();
        return viewModel;
    }

    private static CastSession session(Application app) {
        // Null when no session is active, which the stop test relies on.
        return CastContext.getSharedInstance(app).getSessionManager().getCurrentCastSession();
    }

    private static MediaData castMedia(MediaStream stream) {
        assertNotNull(stream);
        // Asserting non-null first makes a missing stream fail as a plain assertion.
        return CastMediaMapperKt.toCastMediaData(stream);
    }

    @Test
    public void pickingTheStandInTvAndCastingASeedProgramLoadsItsStreamOnTheSession() throws Exception {
        logIn();
        MainViewModel main = pickStandInDevice();
        assertNotNull(session(app));
        // The remote button now names the device cast to.
        main.onRemoteButtonClicked();
        assertEquals("Stand-in TV", main.getRemoteDeviceEvent().getValue().getName());
        assertTrue(main.getRemoteDeviceEvent().getValue().getSelected());
        createStartedCastService();
        ChromecastViewModel viewModel = startViewModel();

        // The live program of the seed channel tv1, as the app turns it into cast media.
        MediaData media = castMedia(new StreamSourceFactory(StreamProtocol.HLS).createLiveSourceByChannelKey("tv1"));
        assertEquals(StreamType.LIVESTREAM, media.getType());
        // Only the path is checked, so the host of the stream URL is not fixed.
        assertTrue(media.getUrl(), media.getUrl().contains("streams/live/tv1/master.m3u8"));
        viewModel.loadMedia(media, 0L);

        RemoteMediaClient client = session(app).getRemoteMediaClient();
        waitFor(() -> client.getMediaInfo() != null);
        MediaInfo info = client.getMediaInfo();
        // The content id carries the stream URL, with the live stream type and the HLS MIME type.
        assertEquals(media.getUrl(), info.getContentId());
        assertEquals(MediaInfo.STREAM_TYPE_LIVE, info.getStreamType());
        assertEquals("application/vnd.apple.mpegurl", info.getContentType());
        assertEquals(media.getTitle(), info.getMetadata().getString(MediaMetadata.KEY_TITLE));
        // The item's custom data repeats URL and title and carries the channel key tv1 as
        // subtitle.
        JSONObject customData = client.getCurrentItem().getCustomData();
        assertEquals(media.getUrl(), customData.getString("url"));
        assertEquals(media.getTitle(), customData.getString("title"));
        assertEquals("tv1", customData.getString("subtitle"));
        assertEquals(MediaStatus.PLAYER_STATE_PLAYING, client.getPlayerState());
        // The screen hears of the media and of the playing state.
        assertEquals(media.getTitle(), viewModel.getCurrentMedia().getValue().getTitle());
        assertEquals(Integer.valueOf(MediaStatus.PLAYER_STATE_PLAYING), viewModel.getVolume().getValue());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Casts the live program of the seed channel tv1 and waits until the session plays it. */
    private static MediaData castSeedLiveProgram(ChromecastViewModel viewModel, RemoteMediaClient client) throws Exception {
        MediaData media = castMedia(new StreamSourceFactory(StreamProtocol.HLS).createLiveSourceByChannelKey("tv1"));
        viewModel.loadMedia(media, 0L);
        waitFor(() -> client.getMediaInfo() != null);
        return media;
    }

    @Test
    public void theQualityListComesFromTheStandInMasterPlaylistAndAPickReloadsThatVariant() throws Exception {
        logIn();
        pickStandInDevice();
        createStartedCastService();
        ChromecastViewModel viewModel = startViewModel();
        RemoteMediaClient client = session(app).getRemoteMediaClient();
        MediaData media = castSeedLiveProgram(viewModel, client);

        List<MediaData.Bitrate> qualities = viewModel.getCurrentMedia().getValue().getAvailableBitrateList();
        // Automatic (the master playlist itself) first, then the master's variants, highest first.
        assertEquals(4, qualities.size());
        // The automatic entry has value -1 and the master URL; the variants follow in falling
        // bitrate, 5 000 000, 2 500 000 and 800 000, with URLs formed by replacing master.m3u8
        // with the variant path, such as 1080p/index.m3u8.
        assertEquals(-1, qualities.get(0).getValue());
        assertEquals(media.getUrl(), qualities.get(0).getUrl());
        String streamBase = media.getUrl().replace("master.m3u8", "");
        assertEquals(5000000, qualities.get(1).getValue());
        assertEquals(streamBase + "1080p/index.m3u8", qualities.get(1).getUrl());
        assertEquals(2500000, qualities.get(2).getValue());
        assertEquals(800000, qualities.get(3).getValue());
        assertEquals(streamBase + "480p/index.m3u8", qualities.get(3).getUrl());

        // The screen's quality list hands the pick to the view model.
        viewModel.getBitrateListener().invoke(qualities.get(3));
        waitFor(() -> (streamBase + "480p/index.m3u8").equals(client.getMediaInfo().getContentId()));
        assertEquals(800000, viewModel.getCurrentMedia().getValue().getCurrentBitrate());
        assertEquals(800000, client.getCurrentItem().getCustomData().getInt("current_bitrate"));
    }

    @Test
    public void theScreenControlsReachTheSessionAndTheScreenFollowsItsState() throws Exception {
        logIn();
        pickStandInDevice();
        CastService service = createStartedCastService();
        ChromecastViewModel viewModel = startViewModel();
        RemoteMediaClient client = session(app).getRemoteMediaClient();

        // An hour of tv1 that ended an hour ago, from the timeshift archive.
        long end = System.currentTimeMillis() - 3_600_000L;
        MediaData media = castMedia(new StreamSourceFactory(StreamProtocol.HLS)
                .createEpgSource("tv1", "Archiv", null, end - 3_600_000L, end, null, 0L, null, null));
        assertEquals(StreamType.TIMESHIFT, media.getType());
        assertEquals(3_600_000L, media.getDurationMs());
        viewModel.loadMedia(media, 0L);
        waitFor(() -> client.getMediaInfo() != null);
        assertEquals(MediaInfo.STREAM_TYPE_BUFFERED, client.getMediaInfo().getStreamType());

        // Play/pause.
        viewModel.getPlayClickListener().onClick(null);
        idle();
        assertEquals(MediaStatus.PLAYER_STATE_PAUSED, client.getPlayerState());
        assertEquals(Integer.valueOf(MediaStatus.PLAYER_STATE_PAUSED), viewModel.getVolume().getValue());
        viewModel.getPlayClickListener().onClick(null);
        idle();
        assertEquals(MediaStatus.PLAYER_STATE_PLAYING, client.getPlayerState());

        // The seek bar released at its middle.
        SeekBar bar = new SeekBar(app);
        bar.setMax(100);
        bar.setProgress(50);
        // Progress 50 of 100 on a 3 600 000 ms item maps to position 1 800 000 ms.
        viewModel.getSeekBarListener().onStopTrackingTouch(bar);
        idle();
        assertEquals(1_800_000L, client.getApproximateStreamPosition());

        // A second of playing: the position reaches the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Long.valueOf(1_801_000L), viewModel.getPlaybackPosition().getValue().getFirst());
        assertEquals(Long.valueOf(3_600_000L), viewModel.getPlaybackPosition().getValue().getSecond());
        assertTrue(viewModel.isPlayEnabled().getValue());

        // +30 s, -30 s, to the start, to the end.
        viewModel.getForwardClickListener().onClick(null);
        idle();
        // Forward adds 30 000 ms to 1 801 000, giving 1 831 000; the delta of 1 allows a
        // millisecond of drift in the approximate position.
        assertEquals(1_831_000L, client.getApproximateStreamPosition(), 1);
        viewModel.getRewindClickListener().onClick(null);
        idle();
        assertEquals(1_771_000L, client.getApproximateStreamPosition(), 1);
        viewModel.getSkipBackClickListener().onClick(null);
        idle();
        // Skip back goes to 0 and skip forward to the full duration of 3 600 000 ms.
        assertEquals(0L, client.getApproximateStreamPosition());
        viewModel.getSkipForwardClickListener().onClick(null);
        idle();
        assertEquals(3_600_000L, client.getApproximateStreamPosition());

        // Volume, then mute: the session changes and the screen hears it back.
        ChromecastViewModel.controllerOf(viewModel).sendVolume(0.4);
        idle();
        assertEquals(0.4, session(app).getVolume(), 0.0);
        assertEquals(0.4, ChromecastViewModel.controllerOf(viewModel).getVolume().getValue(), 0.0);
        // Mute is sent as a message to the service's Messenger, bound with the kept start intent.
        new Messenger(service.onBind(serviceIntent)).send(CastService.CastMessages.toggleVolumeMessage());
        idle();
        assertTrue(session(app).isMute());
        assertTrue(viewModel.isLoading().getValue());

        // Stop: the session ends, the cast service is stopped and the screen is told to close.
        viewModel.stop();
        idle();
        assertNull(session(app));
        assertFalse(CastRouteManager.INSTANCE.isCastSelected());
        assertTrue(viewModel.isControllerClosed().getValue());
        assertEquals(O2ChromecastService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void whenACastProgramEndsTheNextProgramOfItsChannelFollows() throws Exception {
        logIn();
        pickStandInDevice();
        createStartedCastService();
        ChromecastViewModel viewModel = startViewModel();
        RemoteMediaClient client = session(app).getRemoteMediaClient();

        // The EPG of the last hours in the database, as the EPG sync keeps it.
        long now = System.currentTimeMillis();
        List<Program> programs = new ArrayList<>();
        // Fetches the EPG from six hours back to one hour ahead and keeps only tv1's programs.
        for (EpgItem item : new GetEpgRequest(now - 6 * 3_600_000L, now + 3_600_000L).execute().body().getEpg().getItems()) {
            if ("tv1".equals(item.getChannel().getChannelKey())) {
                programs.addAll(item.getPrograms());
            }
        }
        for (Program program : programs) {
            // Each program is stamped with channel key tv1 before it is stored.
            program.setChannelKey("tv1");
        }
        ProgramRepository repository = ProgramRepository.Companion.getInstance(AppDatabase.Companion.getInstance(app));
        // Joining the writer thread makes the rows present in the database before the test goes
        // on.
        Thread writer = new Thread(() -> repository.insertPrograms(programs));
        writer.start();
        writer.join();
        // Sorted by start so neighbouring list entries are consecutive programs.
        programs.sort((a, b) -> Long.compare(a.getStart(), b.getStart()));
        // An archived program whose follower is the one on air now.
        Program ended = null;
        Program next = null;
        // Checks each consecutive pair; the last pair where the first has ended and the second is
        // on air now wins.
        for (int i = 0; i + 1 < programs.size(); i++) {
            if (programs.get(i).getEnd() < now && programs.get(i + 1).getStart() <= now && programs.get(i + 1).getEnd() > now) {
                ended = programs.get(i);
                next = programs.get(i + 1);
            }
        }
        assertNotNull(ended);

        MediaData media = castMedia(new StreamSourceFactory(StreamProtocol.HLS).createEpgSource("tv1", ended.getName(), null,
                ended.getStart(), ended.getEnd(), ended.getEpgId(), 0L, null, null));
        viewModel.loadMedia(media, 0L);
        waitFor(() -> client.getMediaInfo() != null);
        assertEquals(ended.getName(), client.getMediaInfo().getMetadata().getString(MediaMetadata.KEY_TITLE));

        // To the end, then a second of playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        viewModel.getSkipForwardClickListener().onClick(null);
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        String nextName = next.getName();
        waitFor(() -> nextName.equals(client.getMediaInfo().getMetadata().getString(MediaMetadata.KEY_TITLE)));
        // The follower is on air, so it comes live, from its start.
        MediaData current = viewModel.getCurrentMedia().getValue();
        assertEquals(nextName, current.getTitle());
        assertEquals(StreamType.LIVESTREAM, current.getType());
        // The follower comes live from its own start, not from the current time.
        assertEquals(Long.valueOf(next.getStart()), current.getStartTimeMs());
        assertTrue(client.getMediaInfo().getContentId(), client.getMediaInfo().getContentId().contains("streams/live/tv1/"));
        assertEquals(MediaInfo.STREAM_TYPE_LIVE, client.getMediaInfo().getStreamType());
    }

    @Test
    public void withoutTheCastFeatureTheDeviceListOffersOnlyNoDevice() throws Exception {
        // Switched off before the view model is built, so the list holds only the no-device entry
        // "Vypnuto", already selected, and the remote button is hidden.
        AppPreferences.FeatureFlags.instance.setChromecastEnabled(false);
        Robolectric.buildActivity(Activity.class).setup();
        MainViewModel main = new MainViewModel(app);

        List<RemoteDevice> devices = main.getRemoteDevicesData().getValue();
        assertEquals(1, devices.size());
        assertTrue(devices.get(0) instanceof NoRemoteDevice);
        assertEquals("Vypnuto", devices.get(0).getName());
        assertTrue(devices.get(0).getSelected());
        assertFalse(main.getRemoteButtonVisibilityData().getValue());
    }
}
