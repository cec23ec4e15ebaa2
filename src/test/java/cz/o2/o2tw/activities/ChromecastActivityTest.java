package cz.o2.o2tw.activities;

import static cz.o2.o2tw.tracking.BackendTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProvider;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.lang.reflect.Field;
import java.time.Duration;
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

import cz.pelvalin.mobile.langusta.L;
import cz.pelvalin.mobile.langusta.LangustaTestAccess;
import cz.pelvalin.o2.o2tv.player.model.MediaStream;
import cz.pelvalin.o2.o2tv.player.model.StreamProtocol;
import cz.pelvalin.o2.o2tv.player.widget.PlayerSeekBar;
import cz.o2.o2tw.R;
import cz.o2.o2tw.carousel2.StreamSourceFactory;
import cz.o2.o2tw.cast.handler.CastService;
import cz.o2.o2tw.common.AppPreferences;
import cz.o2.o2tw.core.models.view.remote.ChromecastDevice;
import cz.o2.o2tw.core.models.view.remote.RemoteDevice;
import cz.o2.o2tw.core.services.O2ChromecastService;
import cz.o2.o2tw.core.viewmodels.MainViewModel;
import cz.o2.o2tw.tracking.BackendTestApp;

/**
 * The cast screen as the app opens it: the stand-in TV is picked on the main screen, the app's cast
 * service runs, ChromecastActivity.Companion.launch opens the screen, and its buttons drive the
 * stand-in session while the screen follows what the session reports.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class ChromecastActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // ViewModelProviders keeps its AndroidViewModelFactory, with the Application it was first
        // made for, in a static field: one Application per process on Android, a new one per test
        // here. Without this the screen's view model would hold an earlier test's Application.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        AppPreferences.FeatureFlags.instance.setChromecastEnabled(true);
        L.init(app);
        waitFor(L::isReady);
    }

    @After
    public void tearDown() throws Exception {
        LangustaTestAccess.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }


    private static CastSession session(Application app) {
        return CastContext.getSharedInstance(app).getSessionManager().getCurrentCastSession();
    }

    /** Signed in, the stand-in TV picked from the main screen's device list, the cast service running. */
    private void connectToStandInTv() throws Exception {
        BackendTestApp.logIn();
        Robolectric.buildActivity(Activity.class).setup();
        MainViewModel main = new MainViewModel(app);
        assertTrue(main.getRemoteButtonVisibilityData().getValue());
        assertFalse(main.getCurrentSessionIsActiveData().getValue());
        ChromecastDevice tv = null;
        for (RemoteDevice device : main.getRemoteDevicesData().getValue()) {
            if (device instanceof ChromecastDevice) {
                tv = (ChromecastDevice) device;
            }
        }
        assertNotNull(tv);
        main.onRemoteDeviceSelected(tv);
        assertTrue(main.getCurrentSessionIsActiveData().getValue());
        assertNotNull(session(app));
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
            assertNotNull("cast service not started", started);
        } while (!O2ChromecastService.class.getName().equals(started.getComponent().getClassName()));
        CastService service = Robolectric.buildService(O2ChromecastService.class, started).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(started.getComponent(), service.onBind(started));
    }

    /** Opens the screen with the intent ChromecastActivity.Companion.launch starts. */
    private ChromecastActivity launch() {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        ChromecastActivity.Companion.launch(main);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ChromecastActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ChromecastActivity> controller = Robolectric.buildActivity(ChromecastActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    private static int imageOf(ImageButton button) {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theScreenCastsAStreamAndItsControlsDriveTheSession() throws Exception {
        connectToStandInTv();
        ChromecastActivity activity = launch();
        RemoteMediaClient client = session(app).getRemoteMediaClient();
        assertEquals("Stand-in TV", ((TextView) activity.findViewById(R.id.textView_castDevice)).getText().toString());

        // An hour of tv1 that ended an hour ago, handed to the screen as the player hands a stream over.
        long end = System.currentTimeMillis() - 3_600_000L;
        MediaStream stream = new StreamSourceFactory(StreamProtocol.HLS)
                .createEpgSource("tv1", "Archiv", null, end - 3_600_000L, end, 7L, 0L, null, null);
        activity.getMViewModel().playStream(stream);
        idle();
        waitFor(() -> client.getMediaInfo() != null);
        idle();
        assertTrue(client.getMediaInfo().getContentId().contains("tv1"));

        // The screen shows the media and the playing state, with the VOD seek bar.
        assertEquals("Archiv", ((TextView) activity.findViewById(R.id.textView_title)).getText().toString());
        ImageButton playPause = activity.findViewById(R.id.button_playPause);
        assertEquals(View.VISIBLE, playPause.getVisibility());
        assertEquals(R.drawable.ic_cast_pause, imageOf(playPause));
        PlayerSeekBar staticBar = activity.findViewById(R.id.seekBar_staticControls);
        assertEquals(staticBar, activity.getCurrentSeekBar());
        assertEquals(View.VISIBLE, staticBar.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.seekBar_dynamicControls).getVisibility());

        // Play/pause.
        playPause.performClick();
        idle();
        assertEquals(MediaStatus.PLAYER_STATE_PAUSED, client.getPlayerState());
        assertEquals(R.drawable.ic_cast_play, imageOf(playPause));
        playPause.performClick();
        idle();
        assertEquals(MediaStatus.PLAYER_STATE_PLAYING, client.getPlayerState());
        assertEquals(R.drawable.ic_cast_pause, imageOf(playPause));

        // The seek bar released at its middle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3600, staticBar.getMax());
        staticBar.setProgress(1800);
        activity.getMViewModel().getSeekBarListener().onStopTrackingTouch(staticBar);
        idle();
        assertEquals(1_800_000L, client.getApproximateStreamPosition());

        // A second of playing: bar and time labels follow the session.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long position = activity.getMViewModel().getPlaybackPosition().getValue().getFirst();
        assertTrue(String.valueOf(position), position >= 1_800_000L && position <= 1_801_000L);
        assertEquals((int) (position / 1000), staticBar.getProgress());
        long passed = (position + 500) / 1000;
        assertEquals(String.format("%02d:%02d", passed / 60, passed % 60),
                ((TextView) activity.findViewById(R.id.textView_timePassed)).getText().toString());
        long left = (3_600_000L - position + 500) / 1000;
        assertEquals(String.format("%02d:%02d", left / 60, left % 60),
                ((TextView) activity.findViewById(R.id.textView_timeLeft)).getText().toString());

        // +30 s, -30 s (from the last position the session reported), to the start, to the end.
        activity.findViewById(R.id.button_ffwd).performClick();
        idle();
        assertEquals(position + 30_000L, client.getApproximateStreamPosition(), 1);
        activity.findViewById(R.id.button_rew).performClick();
        idle();
        assertEquals(position - 30_000L, client.getApproximateStreamPosition(), 1);
        activity.findViewById(R.id.button_rew_max).performClick();
        idle();
        assertEquals(0L, client.getApproximateStreamPosition());
        // Near the start a 30 s step back is not offered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.findViewById(R.id.button_rew).isEnabled());
        activity.findViewById(R.id.button_ffwd_max).performClick();
        idle();
        assertEquals(3_600_000L, client.getApproximateStreamPosition());

        // Mute, and back: the session changes and the button follows.
        ImageButton mute = activity.findViewById(R.id.button_toggleMute);
        assertEquals(R.drawable.ic_volume_up_white, imageOf(mute));
        mute.performClick();
        idle();
        assertTrue(session(app).isMute());
        assertEquals(R.drawable.ic_volume_mute_white, imageOf(mute));
        mute.performClick();
        idle();
        assertFalse(session(app).isMute());
        assertEquals(R.drawable.ic_volume_up_white, imageOf(mute));

        // Stop: the session ends and the screen closes.
        activity.findViewById(R.id.button_stop).performClick();
        idle();
        assertEquals(null, session(app));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCloseButtonLeavesTheScreenWhileTheTvPlaysOn() throws Exception {
        connectToStandInTv();
        ChromecastActivity activity = launch();
        RemoteMediaClient client = session(app).getRemoteMediaClient();
        MediaStream stream = new StreamSourceFactory(StreamProtocol.HLS).createLiveSourceByChannelKey("tv1");
        activity.getMViewModel().playStream(stream);
        waitFor(() -> client.getMediaInfo() != null);
        idle();
        // A live stream has the live seek bar.
        assertEquals(activity.findViewById(R.id.seekBar_dynamicControls), activity.getCurrentSeekBar());

        activity.findViewById(R.id.button_close).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertNotNull(session(app));
        assertEquals(MediaStatus.PLAYER_STATE_PLAYING, client.getPlayerState());
    }
}
