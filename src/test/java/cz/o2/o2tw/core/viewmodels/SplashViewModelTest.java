/*
 * Checks the splash start-up path. Translations are first initialised from what the app carries;
 * then SplashViewModel loads the configuration, and the server's translations from the URI it
 * provides replace the local ones. The same key is read before and after, and the final wait polls
 * until the server value is in place, since it arrives after the configuration. tearDown resets
 * the translations for the next test.
 */
package cz.o2.o2tw.core.viewmodels;

import static cz.o2.o2tw.tracking.BackendTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cz.o2.o2tw.common.AppPreferences;
import cz.o2.o2tw.tracking.BackendTestApp;
import cz.pelvalin.mobile.langusta.L;
import cz.pelvalin.mobile.langusta.LangustaTestAccess;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class SplashViewModelTest {

    @After
    public void tearDown() throws Exception {
        LangustaTestAccess.reset();
    }

    @Test
    public void startLoadsTheSetupAndTheServersTranslations() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        L.init(app);
        waitFor(L::isReady);
        // The value shipped with the app, before any server data has arrived.
        assertEquals("Aktualizovat", L.getString("button.update"));

        SplashViewModel viewModel = new SplashViewModel(app);
        viewModel.startLoading();
        // configData going non-null marks the end of loading, whether it succeeded or not; success
        // is checked next.
        waitFor(() -> viewModel.getConfigData().getValue() != null);

        assertTrue(viewModel.getConfigData().getValue().isSuccess());
        // Besides the result, the first-load flag and the translations URI must have been stored.
        assertTrue(AppPreferences.instance.isFirstConfigLoaded());
        assertNotNull(AppPreferences.BaseUriConfig.instance.getTranslationsUri());
        waitFor(() -> "Aktualizovat nyní".equals(L.getString("button.update")));
    }
}
