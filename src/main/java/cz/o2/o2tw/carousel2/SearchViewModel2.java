/*
 * Searches channels, movies and TV listings for one text and keeps the combined result in the
 * LiveResource's LiveData. searchFor stores the text and then calls refresh. loadData posts
 * loading, then either starts SearchRunnable on a background thread or posts an error when the
 * text is missing or blank. The runnable reaches the private request methods and the text through
 * the static accessors. clear drops both the text and the shown value.
 */
package cz.o2.o2tw.carousel2;

import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.database.dao.PurchasedMovieDao;
import cz.o2.o2tw.core.models.unity.SearchResponseWrapper;
import cz.o2.o2tw.core.rest.client.MultiValueMap;
import cz.o2.o2tw.core.rest.unity.requests.SearchChannelRequest;
import cz.o2.o2tw.core.rest.unity.requests.SearchMovieRequest;
import cz.o2.o2tw.core.rest.unity.requests.SearchTvRequest;
import cz.o2.o2tw.core.rest.unity.responses.ChannelListResponse;
import cz.o2.o2tw.core.rest.unity.responses.SearchMovieListsResponse;
import cz.o2.o2tw.core.rest.unity.responses.SearchTvListsResponse;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.data.livedata.LiveResource;

import java.util.Locale;

import kotlin.text.StringsKt;
import org.jetbrains.anko.AsyncKt;

public final class SearchViewModel2 extends LiveResource<SearchResponseWrapper> {

    public SearchViewModel2(AppDatabase mDatabase) {
        super();
        database = mDatabase;
        Locale locale = Locale.getDefault();
        // This is the ISO 639-2 three-letter code of the default locale, for example "ces" for
        // Czech. It is read once here and sent with every movie search, so a later locale change
        // does not reach it.
        languageCode = locale.getISO3Language();
    }

    private final ChannelListResponse requestChannels(String searchQuery) {
        try {
            // This runs on the SearchRunnable worker thread; any throwable from the request goes
            // up unchanged through rethrow and is caught there.
            return (ChannelListResponse) (new SearchChannelRequest(searchQuery)).execute().body();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private final SearchMovieListsResponse requestMovies(String searchQuery) {
        try {
            // Along with the text, the movie search is given the purchased-movie DAO and the
            // stored language code.
            PurchasedMovieDao purchasedMovieDao = this.database.purchasedMovieDao();
            String languageCode = this.languageCode;
            return (SearchMovieListsResponse)
                (new SearchMovieRequest(purchasedMovieDao, searchQuery, languageCode)).execute().body();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private final SearchTvListsResponse requestTvLists(String searchQuery, MultiValueMap<String, String> params) {
        try {
            return (SearchTvListsResponse)
                (new SearchTvRequest(searchQuery, params)).execute().body();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    protected void loadData(MutableLiveData<Resource<SearchResponseWrapper>> liveData) {
        // Loading is posted before the text check, so a blank search first shows loading and then
        // an error.
        liveData.postValue(Resource.Companion.loading());
        String text = searchedText;
        if (text != null) {
            if (!StringsKt.isBlank(text)) {
                AsyncKt.doAsync(this, null, new SearchRunnable(this, liveData));
                return;
            }
        }

        // Null or blank text, for example "   ", ends here with an error Resource, and no request
        // is made.
        liveData.postValue(Resource.Companion.error$default(Resource.Companion, null, 1, null));
    }

    public final void searchFor(String searchedString) {
        searchedText = searchedString;
        this.refresh();
    }

    /**
     * Forgets the text and the shown results.
     */
    public final void clear() {
        searchedText = null;
        // The mediator's value is set with setValue, so clear must be called on the main thread.
        getMediator().setValue(null);
    }

    /**
     * These static accessors let SearchRunnable, a separate class, call the private request
     * methods and read the text.
     */
    public static final ChannelListResponse searchChannels(SearchViewModel2 $this, String searchQuery) {
        return $this.requestChannels(searchQuery);
    }

    public static final SearchTvListsResponse searchTvLists(SearchViewModel2 $this, String searchQuery, MultiValueMap params) {
        return $this.requestTvLists(searchQuery, params);
    }

    public static final SearchMovieListsResponse searchMovies(SearchViewModel2 $this, String searchQuery) {
        return $this.requestMovies(searchQuery);
    }

    public static final String getSearchText(SearchViewModel2 $this) {
        return $this.searchedText;
    }

    // Lets checked exceptions of the blocking requests pass without being declared
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write "throw rethrow(...)"; nothing is
        // ever returned.
        throw (T) thrown;
    }

    /**
     * SearchRunnable reads this at the start of each run, so the search uses whatever text is set
     * when the background task starts.
     */
    private String searchedText;
    private final AppDatabase database;
    private final String languageCode;
}
