package cz.o2.o2tw.tracking;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerInitializer;

import cz.o2.o2tw.login.BaseLogin;
import cz.o2.o2tw.login.LoginViewModel2;
import o2tw.backend.BackendServer;

/**
 * The Application base as the app starts it, pointed at the backend stand-in (one per test JVM)
 * through the app's base-URL setting. Used until the app's own Application class is in the build.
 */
public class BackendTestApp extends App {

    public static final BackendServer SERVER;

    static {
        try {
            SERVER = BackendServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onCreate() {
        // Android installs the manifest's content providers before Application.onCreate;
        // Robolectric leaves that to the test. WorkManager's initializer is one of them.
        // WorkManager is a process singleton that outlives one test's Application.
        // Each Robolectric sandbox (one per graphics mode) holds its own stand-in.
        System.setProperty(API_BASE_URL_PROPERTY, SERVER.baseUrl());
        installWorkManager();
        super.onCreate();
    }

    public static void installWorkManager() {
        if (WorkManagerImpl.getInstance() == null) {
            Robolectric.setupContentProvider(WorkManagerInitializer.class, "cz.o2.o2tw.workmanager-init");
        }
    }

    @Override
    public Class<?> getLauncherClass() {
        return null;
    }

    /** Logs the stand-in's seed account in, as the login screen does. */
    public static void logIn() throws Exception {
        BaseLogin login = new BaseLogin();
        login.login("divak@example.test", "Heslo123");
        waitFor(() -> login.getState().getValue() == LoginViewModel2.LoginState.LOGGED_IN);
    }

    /**
     * Waits up to 60 s for the condition, running the main looper meanwhile (background work posts
     * its results there).
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        waitFor(condition, 60_000);
    }

    /** Waits up to the given time for the condition, running the main looper meanwhile. */
    public static void waitFor(Callable<Boolean> condition, long millis) throws Exception {
        long deadline = System.currentTimeMillis() + millis;
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }
}
