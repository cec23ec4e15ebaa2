/*
 * Logs in, waits until the subscribed configuration has arrived, then builds HomeViewModel and
 * watches its carousels LiveData until the expected slugs are published with items. slugs reads
 * the current Resource; with loadedOnly it keeps only carousels whose extras hold a non-empty item
 * list, so the wait follows loading progress rather than just the list of carousels. The adult
 * content preference decides whether the pro-dospele carousel appears, and tearDown clears
 * UserPreferences so the login does not carry into the next test.
 */
package cz.o2.o2tw.core.viewmodels;

import static cz.o2.o2tw.tracking.BackendTestApp.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.Observer;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.unity.Carousel;
import cz.o2.o2tw.tracking.BackendTestApp;

/**
 * The home screen's view model loads the seed carousels one by one, each with its items, against
 * the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class HomeViewModelTest {

    @After
    public void tearDown() {
        UserPreferences.instance.clear();
    }


    private static void logIn() throws Exception {
        BackendTestApp.logIn();
        // Login alone is not enough; the subscribed configuration must also be present before the
        // view model is created.
        waitFor(() -> UserPreferences.instance.getSubscribedConfiguration() != null);
    }

    private static List<String> slugs(HomeViewModel viewModel) {
        return slugs(viewModel, false);
    }

    /** The published carousels; with loadedOnly, those whose items have arrived. */
    private static List<String> slugs(HomeViewModel viewModel, boolean loadedOnly) {
        List<String> slugs = new ArrayList<>();
        Resource<List<Carousel>> resource = viewModel.getCarousels().getValue();
        // Either the resource or its data can be null before the first load, and both cases give
        // an empty list.
        if (resource != null && resource.getData() != null) {
            for (Carousel carousel : resource.getData()) {
                List<Object> items = carousel.getExtras() != null ? carousel.getExtras().getData() : null;
                // With loadedOnly false every published carousel counts; with true, a carousel
                // whose items are null or empty is left out.
                if (!loadedOnly || items != null && !items.isEmpty()) {
                    slugs.add(carousel.getSlug());
                }
            }
        }
        return slugs;
    }

    @Test
    public void homeLoadsTheSeedCarouselsWithTheirItems() throws Exception {
        logIn();
        // commit writes synchronously, so the setting is in place before the view model is built.
        // Setting false lets the adult carousel appear, and the wait below expects it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("profile_key_hide_adult_content", false).commit();
        HomeViewModel viewModel = new HomeViewModel(RuntimeEnvironment.getApplication());
        Observer<Resource<List<Carousel>>> observer = resource -> { };
        viewModel.getCarousels().observeForever(observer);

        // The carousels arrive one by one, each once its items are loaded.
        waitFor(() -> slugs(viewModel, true).contains("hp-prave-bezi") && slugs(viewModel, true).contains("nejlepe-hodnocene-filmy")
                && slugs(viewModel, true).contains("pro-dospele") && slugs(viewModel, true).contains("hp-doporucujeme")
                && slugs(viewModel, true).contains("hp-rozkoukane") && slugs(viewModel, true).contains("hp-zakoupene"));
        // The observer is removed before dispose, as when a screen goes away.
        viewModel.getCarousels().removeObserver(observer);
        viewModel.dispose();
    }

    @Test
    public void adultCarouselStaysHiddenWhileTheSettingHidesIt() throws Exception {
        logIn();
        HomeViewModel viewModel = new HomeViewModel(RuntimeEnvironment.getApplication());
        Observer<Resource<List<Carousel>>> observer = resource -> { };
        viewModel.getCarousels().observeForever(observer);

        waitFor(() -> slugs(viewModel, true).contains("nejlepe-hodnocene-filmy") && slugs(viewModel, true).contains("hp-doporucujeme"));
        // The preference is left at its default here, which keeps the adult carousel out. Waiting
        // for two other loaded carousels first means its absence is checked among all published
        // carousels after loading has progressed.
        assertFalse(slugs(viewModel).contains("pro-dospele"));
        viewModel.getCarousels().removeObserver(observer);
        viewModel.dispose();
    }
}
