package cz.o2.o2tw.activities;

import static cz.o2.o2tw.tracking.BackendTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.BottomNavigationView;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import cz.o2.o2tw.R;
import cz.o2.o2tw.activities.update.ForceUpdateActivity;
import cz.o2.o2tw.tracking.BackendTestApp;
import cz.pelvalin.mobile.langusta.L;
import cz.pelvalin.mobile.langusta.LangustaTestAccess;

/**
 * The app as the launcher starts it (the manifest's Application and launcher activity), against the
 * backend stand-in. The README's start command runs the first test: it saves the main screen as
 * app/target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void pointTheAppAtTheStandIn() {
        assertNotNull(BackendTestApp.SERVER);
    }

    @After
    public void tearDown() throws Exception {
        BackendTestApp.SERVER.setUnavailable(false);
        BackendTestApp.SERVER.setForceUpdate(false);
        LangustaTestAccess.reset();
    }

    private static Activity launch() throws Exception {
        BackendTestApp.installWorkManager();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<?> launcher = Class.forName(intent.getComponent().getClassName());
        return (Activity) Robolectric.buildActivity(launcher.asSubclass(Activity.class), intent).setup().get();
    }

    private static Intent waitForStarted(Activity activity, Class<?> screen) throws Exception {
        waitFor(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(screen.getName());
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void launcherStartReachesTheMainScreenWithTheServersTranslations() throws Exception {
        Activity splash = launch();
        Intent main = waitForStarted(splash, MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();

        BottomNavigationView tabs = activity.findViewById(R.id.bottomNavigationView);
        assertEquals(5, tabs.getMenu().size());
        assertEquals(R.id.action_home, tabs.getSelectedItemId());
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        assertEquals("Aktualizovat nyní", L.getString("button.update"));

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", "main-screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void withTheServerDownAndNoNetworkRetryGoesOnOnceItIsBack() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        BackendTestApp.SERVER.setUnavailable(true);
        Activity splash = launch();
        View retry = splash.findViewById(R.id.button_refresh);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);

        BackendTestApp.SERVER.setUnavailable(false);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        retry.performClick();
        waitForStarted(splash, MainActivity.class);
    }

    @Test
    public void aForceUpdateAnswerOpensTheUpdateScreen() throws Exception {
        BackendTestApp.SERVER.setForceUpdate(true);
        waitForStarted(launch(), ForceUpdateActivity.class);
    }
}
