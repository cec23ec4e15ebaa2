/*
 * Loads carousel lists through CarouselListViewModel and compares the slugs they contain, logged
 * in or out and with the hide-adult-content preference on or off. slugsOf observes the LiveData
 * only until data arrives and then removes its observer, so each call stands on its own.
 * UserPreferences are cleared after each test so a login does not carry over.
 */
package cz.o2.o2tw.carousel2;

import static cz.o2.o2tw.tracking.BackendTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.LiveData;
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
 * The home and video library carousel lists as the screens get them (CarouselListViewModel of
 * carousel2, with CarouselAdultFilter), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class CarouselListRepositoryTest {

    @After
    public void tearDown() {
        UserPreferences.instance.clear();
    }

    private static void logIn() throws Exception {
        BackendTestApp.logIn();
        // Login completes asynchronously; the subscribed configuration appearing is the sign it is
        // done.
        waitFor(() -> UserPreferences.instance.getSubscribedConfiguration() != null);
    }

    private static void setHideAdultContent(boolean hide) {
        // commit() writes synchronously, so the value is stored before the next list is loaded.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("profile_key_hide_adult_content", hide).commit();
    }

    @SuppressWarnings("unchecked")
    private static List<String> slugsOf(String listName) throws Exception {
        // A new view model per call, so each list is loaded afresh rather than reused from an
        // earlier call.
        LiveData<Resource<List<Carousel>>> data = new CarouselListViewModel(listName, 0L).carousels();
        Observer<Resource<List<Carousel>>> observer = resource -> { };
        data.observeForever(observer);
        // Waits for data, not only for a Resource, so a value still without data does not end the
        // wait.
        waitFor(() -> data.getValue() != null && data.getValue().getData() != null);
        data.removeObserver(observer);
        List<String> slugs = new ArrayList<>();
        for (Carousel carousel : data.getValue().getData()) {
            slugs.add(carousel.getSlug());
        }
        return slugs;
    }

    @Test
    public void homeShowsSeedCarouselsAndAdultOnlyWhenAllowed() throws Exception {
        logIn();
        List<String> hidden = slugsOf(CarouselListViewModel.CarouselListType.HOMEPAGE.getValue());
        // 11 carousels with adult content hidden; turning the setting off adds only pro-dospele,
        // giving 12.
        assertEquals(11, hidden.size());
        assertTrue(hidden.contains("hp-promo"));
        assertTrue(hidden.contains("nejlepe-hodnocene-filmy"));
        // The hide setting is on until the profile turns it off.
        assertFalse(hidden.contains("pro-dospele"));

        setHideAdultContent(false);
        List<String> shown = slugsOf(CarouselListViewModel.CarouselListType.HOMEPAGE.getValue());
        assertEquals(12, shown.size());
        assertTrue(shown.contains("pro-dospele"));
    }

    @Test
    public void loggedOutDropsCarouselsWithoutDataSourceAndAdult() throws Exception {
        // The preference is off here and the adult carousel is still absent, so when logged out it
        // is the missing subscription that keeps it out.
        setHideAdultContent(false);
        List<String> slugs = slugsOf(CarouselListViewModel.CarouselListType.HOMEPAGE.getValue());
        // Logged out drops hp-promo, hp-rozkoukane and hp-zakoupene while hp-prave-bezi and
        // hp-doporucujeme stay.
        assertFalse(slugs.contains("hp-promo"));
        assertFalse(slugs.contains("hp-rozkoukane"));
        assertFalse(slugs.contains("hp-zakoupene"));
        // No subscription: no adult content.
        assertFalse(slugs.contains("pro-dospele"));
        assertTrue(slugs.contains("hp-prave-bezi"));
        assertTrue(slugs.contains("hp-doporucujeme"));
    }
}
