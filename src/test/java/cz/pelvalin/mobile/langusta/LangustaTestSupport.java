package cz.pelvalin.mobile.langusta;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

/**
 * The screens read their texts from L, which the app's own Application (not yet in the build)
 * initializes: tests of screens set it up from the manifest as it does, and drop it afterwards.
 */
public final class LangustaTestSupport {
    private LangustaTestSupport() {
    }

    public static void init() throws Exception {
        L.init(RuntimeEnvironment.getApplication());
        long deadline = System.currentTimeMillis() + 10_000;
        while (!L.isReady() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(L.isReady());
    }

    public static void reset() throws Exception {
        L.reset();
        Config.cleanConfig();
    }
}
