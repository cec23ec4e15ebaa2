/*
 * Drives one carousel card through CarouselAdapter3 by hand under Robolectric, with no
 * RecyclerView laying anything out: it creates and binds the card holder, takes the card view's
 * inner MovieAdapter, then creates, binds and clicks that adapter's movie tile and its footer.
 * Both listeners append to one shared list, so the final assertion checks which listener fired,
 * with which argument, and in which order. The localization library is initialised before the test
 * and reset after it so its state does not carry into other tests.
 */
package cz.o2.o2tw.adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cz.o2.o2tw.R;
import cz.o2.o2tw.a.holders.CarouselCardViewHolder;
import cz.o2.o2tw.a.holders.CarouselItemViewHolder;
import cz.o2.o2tw.core.models.unity.Carousel;
import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.tracking.BackendTestApp;
import cz.o2.o2tw.views.CarouselCardView;
import cz.pelvalin.mobile.langusta.LangustaTestAccess;
import cz.pelvalin.mobile.langusta.LangustaTestSupport;

/**
 * The carousel card list: a movie card's tile reaches the screen's card listener with its movie,
 * and the card's "view all" footer reaches the carousel listener with the card's carousel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class CarouselAdapter3Test {

    @Before
    public void setUp() throws Exception {
        LangustaTestSupport.init();
    }

    @After
    public void tearDown() throws Exception {
        LangustaTestAccess.reset();
    }

    @Test
    public void tileGoesToTheCardListenerAndViewAllToTheCarouselListener() {
        Gson gson = new Gson();
        // Gson fills only the fields in the JSON; the slug "vod-komedie" is the value the "view
        // all" click must report.
        Carousel carousel = gson.fromJson("{\"id\":\"vod-komedie\",\"slug\":\"vod-komedie\",\"name\":\"Komedie\",\"type\":\"movies\"}", Carousel.class);
        carousel.setShowMoreItem(true);
        // One movie in the extras plus the show-more flag set above gives the inner adapter two
        // rows, the tile and the footer, which the item count of 2 below checks.
        carousel.setExtras(new Carousel.Extras(true, Arrays.asList(gson.fromJson("{\"title\":\"Pelíšky\"}", Movie.class))));
        final List<String> calls = new ArrayList<>();
        CarouselAdapter3 adapter = new CarouselAdapter3(false, new HashMap<String, Parcelable>());
        adapter.setItems(Collections.singletonList(carousel));
        // The no-op base lets the test override only onMovieSelected; every other card callback
        // does nothing.
        adapter.setListener(new CarouselCardViewHolder.NoOpCarouselCardListener() {
            @Override
            public void onMovieSelected(Movie movie) {
                calls.add("movie " + movie.getTitle());
            }
        });
        adapter.setCarouselClickListener(clicked -> calls.add("all " + clicked.getSlug()));
        // Runs any main-looper tasks that setItems or the listener setters posted, so they are
        // applied before holders are created.
        shadowOf(Looper.getMainLooper()).idle();
        // A themed parent lets inflated layouts resolve theme attributes; it is only the inflation
        // parent and is never laid out.
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

        CarouselCardViewHolder<RecyclerView.Adapter<?>> card = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(card, 0);
        // The bound card view exposes its inner adapter; the cast holds because position 0 is a
        // movie carousel.
        MovieAdapter movies = (MovieAdapter) ((CarouselCardView) card.itemView).getAdapter();
        assertEquals(2, movies.getItemCount());
        RecyclerView.ViewHolder tile = movies.onCreateViewHolder(parent, movies.getItemViewType(0));
        movies.onBindViewHolder((CarouselItemViewHolder) tile, 0);
        tile.itemView.performClick();
        RecyclerView.ViewHolder footer = movies.onCreateViewHolder(parent, movies.getItemViewType(1));
        movies.onBindViewHolder((CarouselItemViewHolder) footer, 1);
        // Position 1 follows the single movie, so it is the footer, and its click must reach the
        // carousel listener rather than the card listener.
        footer.itemView.performClick();

        assertEquals(Arrays.asList("movie Pelíšky", "all vod-komedie"), calls);
    }
}
