package cz.pelvalin.mobile.langusta;

import org.robolectric.RuntimeEnvironment;

import cz.o2.o2tw.tracking.BackendTestApp;

/**
 * The screens read their texts from L, which the app's own Application (not yet in the build)
 * initializes: tests of screens set it up from the manifest as it does, and drop it afterwards.
 */
public final class LangustaTestSupport {
    private LangustaTestSupport() {
    }

    public static void init() throws Exception {
        L.init(RuntimeEnvironment.getApplication());
        BackendTestApp.waitFor(L::isReady, 10_000);
    }

    public static void reset() throws Exception {
        L.reset();
        Config.cleanConfig();
    }
}
