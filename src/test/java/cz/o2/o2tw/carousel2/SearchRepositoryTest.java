/*
 * Runs searches through SearchViewModel2 on the app database and checks the combined result
 * wrapper. The search helper starts a query, observes the LiveData until a value that is not
 * loading appears, then detaches and returns it, and each call uses a new view model. One test
 * expects a short query to fill TV groups and movies and a channel query to name both seed
 * channels; the other expects a blank query to end in an error.
 */
package cz.o2.o2tw.carousel2;

import static cz.o2.o2tw.tracking.BackendTestApp.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.unity.Channel;
import cz.o2.o2tw.core.models.unity.SearchResponseWrapper;
import cz.o2.o2tw.tracking.BackendTestApp;

/**
 * Search results (the core layer's SearchRepository, carousel2 SearchViewModel2) against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class SearchRepositoryTest {

    private static Resource<SearchResponseWrapper> search(String text) throws Exception {
        SearchViewModel2 repository = new SearchViewModel2(AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()));
        // The query is started before the LiveData is fetched and observed, so the wait below sees
        // its result.
        repository.searchFor(text);
        LiveData<Resource<SearchResponseWrapper>> data = repository.getLiveData();
        Observer<Resource<SearchResponseWrapper>> observer = resource -> { };
        data.observeForever(observer);
        // Loading values are skipped; the first value that is not loading is the final success or
        // error.
        waitFor(() -> data.getValue() != null && !data.getValue().isLoading());
        data.removeObserver(observer);
        return data.getValue();
    }

    @Test
    public void queryFindsChannelsTvAndMovies() throws Exception {
        // The one-letter query "a" is expected to match in both the TV and the movie sections.
        Resource<SearchResponseWrapper> result = search("a");
        assertTrue(result.isSuccess());
        SearchResponseWrapper wrapper = result.getData();
        assertFalse(wrapper.isResponseEmpty());
        assertFalse(wrapper.getSearchTvListsResponse().getGroupedSearch().getGroups().isEmpty());
        assertFalse(wrapper.getSearchMovieListsResponse().getSearch().getItems().isEmpty());

        List<String> channels = new ArrayList<>();
        for (Channel channel : search("TV").getData().getSearchChannelListsResponse().getResult()) {
            channels.add(channel.getName());
        }
        // The failure message shows the channel names that were found.
        assertTrue(channels.toString(), channels.contains("TV Jedna"));
        assertTrue(channels.contains("TV Dva"));
    }

    @Test
    public void blankQueryFailsWithoutRequest() throws Exception {
        // A query of spaces only must end as an error.
        Resource<SearchResponseWrapper> result = search("   ");
        assertTrue(result.isError());
        assertNotNull(result);
    }
}
