package cz.pelvalin.mobile.langusta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;

import cz.o2.o2tw.tracking.BackendTestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = BackendTestApp.class)
public class LocalizationTest {

    @After
    public void tearDown() throws Exception {
        L.reset();
        Config.cleanConfig();
    }

    @Test
    public void bundledTranslationsAnswerInTheManifestLanguage() throws Exception {
        // As the Application does it after its base set-up: L from the manifest's langusta
        // meta-data (provider, bundled raw JSON, language).
        L.init(RuntimeEnvironment.getApplication());
        long deadline = System.currentTimeMillis() + 10_000;
        while (!L.isReady() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(L.isReady());

        assertEquals("Zkusit znovu", L.getString("button.action.try.again"));
        // The manifest's value policy is noException: a missing key gives null.
        assertNull(L.getString("no.such.key"));
    }
}
