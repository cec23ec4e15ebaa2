/*
 * Starts the manifest's launcher activity against BackendTestApp's server and follows the activity
 * intents each screen records: from the splash to the main screen, to detail screens or to the
 * update screen. start builds each screen from a recorded intent and adds its controller to
 * STARTED. tearDown destroys every screen in STARTED, then resets the server flags, the cached
 * version answer and the localization. Because the Application loads lazily, setUp sets the API
 * base URL property and installs WorkManager before any test touches the application.
 */
package cz.o2.o2tw.activities;

import static cz.o2.o2tw.tracking.BackendTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowNetworkInfo;

import cz.o2.o2tw.R;
import cz.o2.o2tw.activities.update.ForceUpdateActivity;
import cz.o2.o2tw.detail.MovieDetailFragment;
import cz.o2.o2tw.detail.ProgramDetailFragment3;
import cz.o2.o2tw.core.models.VersionCheckHolder;
import cz.o2.o2tw.tracking.App;
import cz.o2.o2tw.tracking.BackendTestApp;
import cz.pelvalin.mobile.langusta.L;
import cz.pelvalin.mobile.langusta.LangustaTestAccess;

/**
 * The app as the launcher starts it (the manifest's Application and launcher activity), against the
 * backend stand-in. The README's start command runs the first test: it saves the main screen as
 * app/target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SplashActivityTest {

    /** Each graphics mode has its own sandbox and stand-in: the app, created after this, takes this one. */
    @Before
    public void setUp() {
        System.setProperty(App.API_BASE_URL_PROPERTY, BackendTestApp.SERVER.baseUrl());
        BackendTestApp.installWorkManager();
    }

    @After
    public void tearDown() throws Exception {
        // Destroys every screen this test started, including any that a failed assertion left
        // running.
        for (ActivityController<?> controller : STARTED) {
            controller.pause().stop().destroy();
        }
        STARTED.clear();
        // The server flags live on the shared static SERVER, so each test resets them for the
        // next.
        BackendTestApp.SERVER.setUnavailable(false);
        BackendTestApp.SERVER.setForceUpdate(false);
        // The version answer is kept for the whole process; the next test starts without it.
        VersionCheckHolder.instance.getVersionCheckLiveData().setValue(null);
        LangustaTestAccess.reset();
    }

    /** The screens started here; they are destroyed after each test, so none observes the next one's data. */
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        // Recorded before setup, so a screen whose setup throws is still destroyed in tearDown.
        STARTED.add(controller);
        return controller.setup().get();
    }

    private static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The package manager resolves the manifest's launcher activity. Its class is loaded from
        // the intent's component name, so the test follows whatever the manifest declares.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<?> launcher = Class.forName(intent.getComponent().getClassName());
        return start(launcher.asSubclass(Activity.class), intent);
    }

    /** The next activity started for the screen (others started meanwhile are passed over). */
    private static Intent waitForStarted(Activity activity, Class<?> screen) throws Exception {
        // A one-element array because the lambda can only capture effectively final locals.
        Intent[] started = new Intent[1];
        waitFor(() -> {
            // Each pass consumes one recorded intent. A non-matching intent leaves started[0] null
            // and the loop continues. The loop stops at a match or when the queue is empty, and
            // waitFor then polls again. Passed-over intents are gone for later calls.
            for (Intent next; started[0] == null && (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                started[0] = next.getComponent().getClassName().equals(screen.getName()) ? next : null;
            }
            return started[0] != null;
        });
        return started[0];
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void launcherStartReachesTheMainScreenWithTheServersTranslations() throws Exception {
        Activity splash = launch();
        Intent main = waitForStarted(splash, MainActivity.class);
        MainActivity activity = start(MainActivity.class, main);

        BottomNavigationView tabs = activity.findViewById(R.id.bottomNavigationView);
        // Five tabs, with home selected at start.
        assertEquals(5, tabs.getMenu().size());
        assertEquals(R.id.action_home, tabs.getSelectedItemId());
        // The container's fragment is committed asynchronously, so the test waits for it before
        // reading translations or drawing.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        assertEquals("Aktualizovat nyní", L.getString("button.update"));

        View screen = activity.getWindow().getDecorView();
        // The bitmap has the decor view's laid-out size. With w360dp-h640dp at xhdpi (2 px per
        // dp), that is 720 by 1280 pixels. NATIVE graphics mode draws real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", "main-screen.png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void withTheServerDownAndNoNetworkRetryGoesOnOnceItIsBack() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means the device reports no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        BackendTestApp.SERVER.setUnavailable(true);
        Activity splash = launch();
        View retry = splash.findViewById(R.id.button_refresh);
        // The retry button becomes visible once the start fails.
        waitFor(() -> retry.getVisibility() == View.VISIBLE);

        BackendTestApp.SERVER.setUnavailable(false);
        // Both the server and a connected Wi-Fi network are restored before the click, so the
        // retry can get through to the main screen.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        retry.performClick();
        // The test passes once the splash starts MainActivity after the retry.
        waitForStarted(splash, MainActivity.class);
    }

    /** Follows a link from the intent the app gets (as a notification sends it) to the main screen's fragment. */
    private static Fragment open(String link) throws Exception {
        // A VIEW intent carrying the link, as the system delivers one the app handles.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        Activity viewer = start(SplashActivity.class, view);
        // The first splash answers the view intent by starting SplashActivity again; the second
        // splash starts MainActivity. The test follows both hops.
        Intent splash = waitForStarted(viewer, SplashActivity.class);
        Activity second = start(SplashActivity.class, splash);
        Intent main = waitForStarted(second, MainActivity.class);
        MainActivity activity = start(MainActivity.class, main);
        // Lets the detail fragment transaction commit before the container is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void linksOpenTheirDetailScreens() throws Exception {
        Fragment movie = open("o2tv:/vod/movie/detail?id=101");
        assertTrue(movie instanceof MovieDetailFragment);
        assertEquals(101, movie.getArguments().getInt("movie_id"));

        // Epoch day times 10 000, plus 10. For example, day 19 000 gives 190 000 010. The detail
        // fragment must carry the same value as program_id.
        long epgId = (LocalDate.now().toEpochDay() * 100) * 100 + 10;
        Fragment program = open("https://tv.example/tv/porad/" + epgId + "/");
        assertTrue(program instanceof ProgramDetailFragment3);
        assertEquals(epgId, program.getArguments().getLong("program_id"));
    }

    @Test
    public void aForceUpdateAnswerOpensTheUpdateScreen() throws Exception {
        BackendTestApp.SERVER.setForceUpdate(true);
        Intent started = waitForStarted(launch(), ForceUpdateActivity.class);
        // it replaces the app's task, so back can't return to the app
        int replacesTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking keeps only these two bits, so any other flags on the intent do not affect the
        // check.
        assertEquals(replacesTask, started.getFlags() & replacesTask);
        ForceUpdateActivity update = start(ForceUpdateActivity.class, started);
        assertEquals("Je potřeba aktualizovat aplikaci", ((TextView) update.findViewById(R.id.textView_title)).getText().toString());
        // The description only has to be non-empty; its wording is not checked.
        assertNotEquals("", ((TextView) update.findViewById(R.id.textView_description)).getText().toString());
    }
}
