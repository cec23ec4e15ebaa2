/*
 * Verifies that the movie grid opened for a video library carousel contains every movie that
 * carousel's card shows. The test first drives a VideoLibraryViewModel with a no-op observer until
 * the vod-komedie carousel arrives with data, records its movie ids and releases the view model.
 * It then hosts MovieGridFragment for that carousel in a profile activity and polls until the
 * grid's adapter holds all recorded ids. Setup logs in on cleared UserPreferences. Teardown
 * destroys the host, drains the looper and clears the same shared state so tests do not leak into
 * each other.
 */
package cz.o2.o2tw.fragments;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import cz.o2.o2tw.R;
import cz.o2.o2tw.a.selection.FooterGridAdapter;
import cz.o2.o2tw.activities.profile.AboutAppProfileActivity;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.unity.Carousel;
import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.core.viewmodels.VideoLibraryViewModel;
import cz.o2.o2tw.tracking.BackendTestApp;
import cz.o2.o2tw.tracking.events.AnalyticsTracker;
import cz.pelvalin.mobile.langusta.LangustaTestSupport;

/**
 * A video library carousel's "view all" grid, opened as the card's listener opens it and hosted in
 * one of the app's fragment host activities (until the main screen is in the build), shows the
 * carousel's data source's movies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class BrowseGridTest {

    /**
     * Set only once the test builds the host; teardown skips the destroy while it is null.
     */
    private ActivityController<AboutAppProfileActivity> host;

    @Before
    public void setUp() throws Exception {
        AnalyticsTracker.instance.init(RuntimeEnvironment.getApplication(), 0);
        LangustaTestSupport.init();
        UserPreferences.instance.clear();
        BackendTestApp.logIn();
    }

    @After
    public void tearDown() throws Exception {
        if (host != null) {
            host.pause().stop().destroy();
        }
        // Draining after the destroy lets callbacks posted during teardown run before the
        // preferences and test support are reset.
        shadowOf(Looper.getMainLooper()).idle();
        UserPreferences.instance.clear();
        LangustaTestSupport.reset();
    }

    private static List<Integer> movieIds(List<?> movies) {
        List<Integer> ids = new ArrayList<>();
        if (movies != null) {
            for (Object movie : movies) {
                // Every item is cast to Movie, so a non-movie item in the list fails the test with
                // a ClassCastException.
                ids.add(((Movie) movie).getEntityId());
            }
        }
        return ids;
    }

    private static List<Integer> gridMovieIds(Fragment fragment) {
        View view = fragment.getView();
        RecyclerView grid = view != null ? (RecyclerView) view.findViewById(R.id.recyclerView) : null;
        // Until the view and the grid exist the result is an empty list. The containsAll poll
        // below treats that as not done, because of its emptiness check.
        return grid != null ? movieIds(((FooterGridAdapter<?, ?>) grid.getAdapter()).getItems()) : new ArrayList<>();
    }

    @Test
    public void viewAllGridShowsTheCarouselsMovies() throws Exception {
        // The video library's comedy carousel with the movies its card shows.
        VideoLibraryViewModel library = new VideoLibraryViewModel(RuntimeEnvironment.getApplication());
        // The empty observer keeps the carousel list LiveData active while the test polls its
        // value. It is removed once the ids have been read.
        Observer<Resource<List<Carousel>>> observer = resource -> { };
        library.getCarouselLists().observeForever(observer);
        final Carousel[] comedies = new Carousel[1];
        // A one-element array lets the lambda store the found carousel, since a lambda can only
        // capture effectively final locals. When several carousels match, the last one in the list
        // wins.
        BackendTestApp.waitFor(() -> {
            Resource<List<Carousel>> resource = library.getCarouselLists().getValue();
            if (resource != null && resource.getData() != null) {
                for (Carousel carousel : resource.getData()) {
                    // A carousel is accepted only once its extras carry data, so one listed before
                    // its items load is skipped until a later poll.
                    if ("vod-komedie".equals(carousel.getSlug()) && carousel.getExtras() != null && carousel.getExtras().getData() != null) {
                        comedies[0] = carousel;
                    }
                }
            }
            return comedies[0] != null;
        });
        // The card's ids are captured before the observer is removed and the view model disposed;
        // they are the expected set for the grid.
        List<Integer> onCard = movieIds(comedies[0].getExtras().getData());
        library.getCarouselLists().removeObserver(observer);
        library.dispose();

        host = Robolectric.buildActivity(AboutAppProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutAppProfileActivity.class)).setup();
        // The grid fragment is built from the carousel object itself, as the card's listener does.
        host.get().replaceFragment(MovieGridFragment.Companion.newInstance(comedies[0]), 0, 0, false, true);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment grid = host.get().getSupportFragmentManager().findFragmentById(R.id.container);

        assertTrue(grid instanceof MovieGridFragment);
        // The emptiness check keeps the wait from passing vacuously, since containsAll of an empty
        // list is always true. The grid may hold more movies than the card.
        BackendTestApp.waitFor(() -> !onCard.isEmpty() && gridMovieIds(grid).containsAll(onCard));
    }
}
