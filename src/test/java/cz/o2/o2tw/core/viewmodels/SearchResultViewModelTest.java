/*
 * setUp initialises translations, builds SearchResultViewModel and feeds its search response
 * LiveData back into postSearchResults. A submitted query therefore flows from the editor action
 * listener to the request, back through that observer, and into the carousels. setUp also waits
 * once for the last searches to load, so later reads of that list have data. submit fires the
 * listener with IME_ACTION_SEARCH on a TextView holding the query text.
 */
package cz.o2.o2tw.core.viewmodels;

import static cz.o2.o2tw.tracking.BackendTestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cz.o2.o2tw.core.models.LastSearchItem;
import cz.o2.o2tw.core.models.unity.Carousel;
import cz.o2.o2tw.tracking.BackendTestApp;
import cz.pelvalin.mobile.langusta.L;
import cz.pelvalin.mobile.langusta.LangustaTestAccess;

/**
 * The search results' view model as the results screen drives it (its editor action, the response
 * handed back to postSearchResults), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class SearchResultViewModelTest {

    private SearchResultViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        L.init(RuntimeEnvironment.getApplication());
        waitFor(L::isReady);
        viewModel = new SearchResultViewModel(RuntimeEnvironment.getApplication());
        // what SearchResponseObserver does with each response
        viewModel.getSearchResponseLiveData().observeForever(resource -> {
            // A null resource is skipped rather than passed on.
            if (resource != null) {
                viewModel.postSearchResults(resource);
            }
        });
        viewModel.getCarousels().observeForever(carousels -> { });
        viewModel.getLastSearches().observeForever(resource -> { });
        // Waiting here ensures lastSearchTitles never meets a null resource.
        waitFor(() -> viewModel.getLastSearches().getValue() != null);
    }

    @After
    public void tearDown() throws Exception {
        viewModel.dispose();
        // Resetting the translations lets the next test's setUp initialise them again.
        LangustaTestAccess.reset();
    }

    private void submit(String text) {
        TextView field = new TextView(RuntimeEnvironment.getApplication());
        field.setText(text);
        // The listener must report the action as handled, returning true, even for a blank query.
        assertTrue(viewModel.getEditorActionListener().onEditorAction(field, EditorInfo.IME_ACTION_SEARCH, null));
    }

    private List<String> lastSearchTitles() {
        List<String> titles = new ArrayList<>();
        // Relies on setUp having waited for the resource; its data list is read directly.
        for (LastSearchItem item : viewModel.getLastSearches().getValue().getData()) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    @Test
    public void queryShowsChannelsTvAndMoviesAndIsStoredInLastSearches() throws Exception {
        submit("a");
        // The single-letter query matches in all three categories, giving exactly three carousels
        // in channels, tv, movies order, each with at least one item.
        waitFor(() -> viewModel.getCarousels().getValue() != null && viewModel.getCarousels().getValue().size() == 3);
        List<Carousel> carousels = viewModel.getCarousels().getValue();
        assertEquals(L.getString("category.channels"), carousels.get(0).getName());
        assertEquals(L.getString("category.tv"), carousels.get(1).getName());
        assertEquals(L.getString("category.movies"), carousels.get(2).getName());
        for (Carousel carousel : carousels) {
            assertFalse(carousel.getExtras().getData().isEmpty());
        }
        assertEquals("a", viewModel.getSearchQuery().getValue());
        // The last searches list is updated apart from the results, so it is waited for
        // separately.
        waitFor(() -> lastSearchTitles().contains("a"));
    }

    @Test
    public void blankQueryDoesNotSearch() throws Exception {
        submit("   ");
        // A whitespace-only query leaves searchQuery unset, so no search is started.
        assertNull(viewModel.getSearchQuery().getValue());
    }
}
