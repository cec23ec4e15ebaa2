package cz.o2.o2tw.tracking;

import java.io.IOException;

import org.robolectric.Robolectric;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerInitializer;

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
        System.setProperty(API_BASE_URL_PROPERTY, SERVER.baseUrl());
    }

    @Override
    public void onCreate() {
        // Android installs the manifest's content providers before Application.onCreate;
        // Robolectric leaves that to the test. WorkManager's initializer is one of them.
        // WorkManager is a process singleton that outlives one test's Application.
        if (WorkManagerImpl.getInstance() == null) {
            Robolectric.setupContentProvider(WorkManagerInitializer.class, "cz.o2.o2tw.workmanager-init");
        }
        super.onCreate();
    }

    @Override
    public Class<?> getLauncherClass() {
        return null;
    }
}
