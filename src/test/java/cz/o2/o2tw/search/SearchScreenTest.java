/*
 * Opens the main activity logged in, switches the bottom navigation to search and checks the
 * fragment shown in the container. submit types a query and fires the keyboard's search action,
 * shown() reads whatever fragment holds the container at that moment, and resultCarousels names
 * the carousels whose extras carry data. The tests check that a query swaps in the results
 * fragment with channel, TV and movie carousels and stores the query among the last searches, that
 * a blank query changes nothing, and that the first category tile opens a program grid.
 */
package cz.o2.o2tw.search;

import static cz.o2.o2tw.tracking.BackendTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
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
import cz.o2.o2tw.activities.MainActivity;
import cz.o2.o2tw.adapters.CarouselAdapter3;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.LastSearchItem;
import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.unity.Carousel;
import cz.o2.o2tw.fragments.ProgramGridFragment;
import cz.o2.o2tw.tracking.BackendTestApp;
import cz.o2.o2tw.tracking.events.AnalyticsTracker;
import cz.o2.o2tw.views.InstantAutoComplete;
import cz.pelvalin.mobile.langusta.L;
import cz.pelvalin.mobile.langusta.LangustaTestAccess;

/** The search tab as the main screen opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class SearchScreenTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AnalyticsTracker.instance.init(app, 0);
        L.init(app);
        waitFor(L::isReady);
        BackendTestApp.logIn();
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        activity = controller.get();
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.action_search);
        // The tab switch replaces the container's fragment later, so setup waits for a
        // SearchFragment with a view before any test reads its views.
        waitFor(() -> shown() instanceof SearchFragment && shown().getView() != null);
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        UserPreferences.instance.clear();
        LangustaTestAccess.reset();
    }

    private Fragment shown() {
        // Looked up on each call rather than stored, because submitting a query or clicking a tile
        // puts another fragment in the container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private void submit(String text) {
        InstantAutoComplete field = shown().getView().findViewById(R.id.editText_search);
        field.setText(text);
        // onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key; idling runs any
        // fragment transaction it starts.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The names of the shown carousels that hold results. */
    private List<String> resultCarousels() {
        RecyclerView list = shown().getView().findViewById(R.id.recyclerView_carouselLists);
        List<String> names = new ArrayList<>();
        List<Carousel> items = ((CarouselAdapter3) list.getAdapter()).getItems();
        // Items are null until the adapter is filled and count as none; carousels with null or
        // empty data are skipped, so the count reaches three only once each category has results.
        for (Carousel carousel : items != null ? items : new ArrayList<Carousel>()) {
            if (carousel.getExtras() != null && carousel.getExtras().getData() != null && !carousel.getExtras().getData().isEmpty()) {
                names.add(carousel.getName());
            }
        }
        return names;
    }

    @Test
    public void aQueryShowsChannelsTvAndMoviesAndIsKeptAmongTheLastSearches() throws Exception {
        submit("a");
        waitFor(() -> shown() instanceof SearchFragment2 && resultCarousels().size() == 3);
        assertEquals(Arrays.asList(L.getString("category.channels"), L.getString("category.tv"), L.getString("category.movies")),
                resultCarousels());
        RecyclerView list = shown().getView().findViewById(R.id.recyclerView_carouselLists);
        // Waiting for child views means the rows have been bound.
        waitFor(() -> list.getChildCount() > 0);

        SearchFragment2 results = (SearchFragment2) shown();
        waitFor(() -> {
            // The value stays null until the view model emits, and its data can be null too; both
            // count as empty, so the wait polls until an entry titled "a" appears.
            Resource<List<LastSearchItem>> last = SearchFragment2.getViewModel(results).getLastSearches().getValue();
            for (LastSearchItem item : last != null && last.getData() != null ? last.getData() : new ArrayList<LastSearchItem>()) {
                if ("a".equals(item.getTitle())) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void aBlankQueryDoesNotSearchAndKeepsTheSearchIcon() throws Exception {
        SearchFragment search = (SearchFragment) shown();
        ImageView icon = search.getView().findViewById(R.id.img_toolbar_search_icon);
        // Whitespace only: the container keeps the same fragment and the icon stays the search
        // icon.
        submit("   ");
        assertSame(search, shown());
        assertSame(search.getSearchIcon(), icon.getDrawable());

        ((InstantAutoComplete) search.getView().findViewById(R.id.editText_search)).setText("a");
        assertSame(search.getBackIcon(), icon.getDrawable());
    }

    @Test
    public void aCategoryTileOpensItsProgramGrid() throws Exception {
        RecyclerView cards = shown().getView().findViewById(R.id.recyclerView_carouselLists);
        // Waits for both the outer list and the first carousel's inner list to have children,
        // since clicking an unbound tile would fail.
        waitFor(() -> cards.getChildCount() > 0 && ((RecyclerView) cards.getChildAt(0).findViewById(android.R.id.list)).getChildCount() > 0);
        ((RecyclerView) cards.getChildAt(0).findViewById(android.R.id.list)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof ProgramGridFragment);
    }
}
