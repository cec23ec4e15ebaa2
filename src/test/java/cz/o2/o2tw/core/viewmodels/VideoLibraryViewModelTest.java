/*
 * Holds two independent tests. In the first, VideoLibraryViewModel is observed after login until
 * three given carousels are published with items. In the second, SlugProcessViewModel, with no
 * login, turns a slug into a carousel pushed to its carouselData LiveData. loadedSlugs polls the
 * current resource and counts a carousel only once its extras hold a non-empty item list. tearDown
 * clears UserPreferences so the login does not carry over.
 */
package cz.o2.o2tw.core.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.arch.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.unity.Carousel;
import cz.o2.o2tw.core.models.unity.SectionType;
import cz.o2.o2tw.tracking.BackendTestApp;

/**
 * The video library's view model loads its own carousels with their items, and a link's slug
 * resolves to its carousel, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class VideoLibraryViewModelTest {

    @After
    public void tearDown() {
        UserPreferences.instance.clear();
    }

    /** The published carousels whose items have arrived. */
    private static List<String> loadedSlugs(VideoLibraryViewModel viewModel) {
        List<String> slugs = new ArrayList<>();
        Resource<List<Carousel>> resource = viewModel.getCarouselLists().getValue();
        // A null resource or data before the first load gives an empty list, so the wait just
        // keeps polling.
        if (resource != null && resource.getData() != null) {
            for (Carousel carousel : resource.getData()) {
                List<Object> items = carousel.getExtras() != null ? carousel.getExtras().getData() : null;
                if (items != null && !items.isEmpty()) {
                    slugs.add(carousel.getSlug());
                }
            }
        }
        return slugs;
    }

    @Test
    public void videoLibraryLoadsItsCarouselsWithTheirItems() throws Exception {
        BackendTestApp.logIn();
        VideoLibraryViewModel viewModel = new VideoLibraryViewModel(RuntimeEnvironment.getApplication());
        Observer<Resource<List<Carousel>>> observer = resource -> { };
        viewModel.getCarouselLists().observeForever(observer);

        BackendTestApp.waitFor(() -> loadedSlugs(viewModel).contains("vod-novinky") && loadedSlugs(viewModel).contains("vod-komedie")
                && loadedSlugs(viewModel).contains("vod-drama"));
        viewModel.getCarouselLists().removeObserver(observer);
        viewModel.dispose();
    }

    @Test
    public void slugResolvesToItsCarouselAndAnUnknownOneToNone() throws Exception {
        SlugProcessViewModel viewModel = new SlugProcessViewModel(RuntimeEnvironment.getApplication());
        List<Carousel> seen = new ArrayList<>();
        // Every value delivered, null included, is appended, so the list's size counts deliveries.
        Observer<Carousel> observer = seen::add;
        viewModel.getCarouselData().observeForever(observer);

        viewModel.loadCarousel("vod-komedie");
        // Waiting on the count rather than on a value means a null delivery is caught as well.
        BackendTestApp.waitFor(() -> seen.size() == 1);
        assertEquals("vod-komedie", seen.get(0).getSlug());
        // The carousel comes back with its section type, not only its slug.
        assertEquals(SectionType.MOVIES, seen.get(0).getType());

        // A slug the backend does not know leaves the user on the home screen (a null carousel).
        viewModel.loadCarousel("no-such-list");
        BackendTestApp.waitFor(() -> seen.size() == 2);
        // The null is an actual delivery, counted by the size wait above, not a missing one.
        assertNull(seen.get(1));
        viewModel.getCarouselData().removeObserver(observer);
    }
}
