/*
 * Builds a MovieAdapter2 with two movies and its footer switched on, then creates, binds and
 * clicks the second tile and the footer holder by hand, with both callbacks recording into one
 * list. The expected list pins the movie passed (the second, not the first) and the order of the
 * two calls. Before the test the localization library is started and the main looper pumped until
 * it reports ready; it is reset afterwards.
 */
package cz.o2.o2tw.adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cz.o2.o2tw.R;
import cz.o2.o2tw.a.holders.CarouselItemViewHolder;
import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.tracking.BackendTestApp;
import cz.pelvalin.mobile.langusta.L;
import cz.pelvalin.mobile.langusta.LangustaTestAccess;
import kotlin.Unit;

/**
 * The movie grid: a tap on a tile reaches the listener with that tile's movie, a tap on the
 * footer cell asks for more.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class MovieAdapter2Test {

    @Before
    public void setUp() throws Exception {
        L.init(RuntimeEnvironment.getApplication());
        // Polls every 20 ms and idles the main looper each round, since readiness can depend on
        // main-thread tasks that Robolectric runs only when idled; after 10 s the loop stops
        // waiting and the test goes on regardless.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!L.isReady() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void tearDown() throws Exception {
        LangustaTestAccess.reset();
    }

    @Test
    public void tapOnTileGivesItsMovieAndTapOnFooterLoadsMore() {
        Gson gson = new Gson();
        Movie first = gson.fromJson("{\"title\":\"Zahradník\"}", Movie.class);
        Movie second = gson.fromJson("{\"title\":\"Pelíšky\"}", Movie.class);
        final List<String> calls = new ArrayList<>();
        MovieAdapter2 adapter = new MovieAdapter2();
        adapter.setItems(Arrays.asList(first, second));
        // The footer adds one row after the items: 2 movies plus 1 footer gives the count of 3
        // asserted below, so position 2 is the footer.
        adapter.setFooterEnabled(true);
        adapter.setSelectionListener(movie -> calls.add("movie " + movie.getTitle()));
        // The callback is a Kotlin function type returning Unit, so the Java lambda has to return
        // Unit.INSTANCE.
        adapter.setLoadMoreCallback(() -> {
            calls.add("more");
            return Unit.INSTANCE;
        });
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

        assertEquals(3, adapter.getItemCount());
        // Position 1 holds the second movie, so seeing "movie Pelíšky" shows the holder binds the
        // movie at its own position rather than the first one.
        CarouselItemViewHolder tile = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        adapter.onBindViewHolder(tile, 1);
        tile.itemView.performClick();
        CarouselItemViewHolder footer = adapter.onCreateViewHolder(parent, adapter.getItemViewType(2));
        adapter.onBindViewHolder(footer, 2);
        footer.itemView.performClick();

        assertEquals(Arrays.asList("movie Pelíšky", "more"), calls);
    }
}
