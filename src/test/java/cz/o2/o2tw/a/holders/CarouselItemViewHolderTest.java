/*
 * Inflates a carousel tile on a themed parent, binds a Movie parsed from JSON with Gson, and
 * checks the cover badge and the progress view. setUp starts the localization library before each
 * test and tearDown resets it afterwards.
 */
package cz.o2.o2tw.a.holders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cz.o2.o2tw.R;
import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.tracking.BackendTestApp;
import cz.o2.o2tw.views.CarouselCoverView;
import cz.pelvalin.mobile.langusta.L;
import cz.pelvalin.mobile.langusta.LangustaTestAccess;

/**
 * A movie tile of a carousel: the price badge for movies still to buy, the watch progress for
 * bought ones.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class CarouselItemViewHolderTest {

    @Before
    public void setUp() throws Exception {
        L.init(RuntimeEnvironment.getApplication());
        // Polls for up to 10 s. Sleeping gives background loading time, and idling the main looper
        // runs callbacks posted to it. The loop ends either way, so a timeout raises no error
        // here.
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

    private static CarouselItemViewHolder bound(String movieJson) {
        // The ContextThemeWrapper makes the inflated item resolve theme attributes against
        // AppTheme, not against the application's own context.
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        CarouselItemViewHolder holder = CarouselItemViewHolder.Companion.createBase(parent);
        holder.bindMovie(new Gson().fromJson(movieJson, Movie.class));
        return holder;
    }

    @Test
    public void movieToBuyShowsPriceAndNoProgress() {
        // The two JSON bodies differ only in purchased, so the badge/progress switch follows that
        // flag alone. watchPosition 100 of playTime 5400 gives a non-zero amount watched.
        CarouselItemViewHolder holder = bound("{\"title\":\"Zahradník\",\"price\":49,\"purchased\":false,\"watchPosition\":100,\"playTime\":5400}");
        CarouselCoverView cover = holder.itemView.findViewById(android.R.id.background);
        assertEquals("49 Kč", cover.getBadgeText());
        // INVISIBLE rather than GONE: the progress view keeps its space in the tile.
        assertEquals(View.INVISIBLE, holder.itemView.findViewById(android.R.id.progress).getVisibility());
    }

    @Test
    public void boughtMovieShowsWatchProgress() {
        CarouselItemViewHolder holder = bound("{\"title\":\"Zahradník\",\"price\":49,\"purchased\":true,\"watchPosition\":100,\"playTime\":5400}");
        assertEquals(View.VISIBLE, holder.itemView.findViewById(android.R.id.progress).getVisibility());
    }
}
