/*
 * Forms the background body of a search. For the current text it runs requests for channels,
 * movies and two TV listings, merges the listings, and posts one SearchResponseWrapper, or an
 * error Resource if anything throws. invoke is what doAsync calls; it ignores the async context
 * and reaches the view model through its static accessors. All results go out through postValue,
 * since this runs off the main thread.
 */
package cz.o2.o2tw.carousel2;

import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.core.models.unity.SearchGroupItem;
import cz.o2.o2tw.core.models.unity.SearchGroupedSearch;
import cz.o2.o2tw.core.models.unity.SearchResponseWrapper;
import cz.o2.o2tw.core.rest.client.MultiValueMap;
import cz.o2.o2tw.core.rest.unity.responses.ChannelListResponse;
import cz.o2.o2tw.core.rest.unity.responses.SearchMovieListsResponse;
import cz.o2.o2tw.core.rest.unity.responses.SearchTvListsResponse;
import cz.o2.o2tw.common.Resource;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.anko.AnkoAsyncContext;

final class SearchRunnable extends Lambda implements Function1 {
    SearchRunnable(SearchViewModel2 searchViewModel2, MutableLiveData liveData) {
        super(1);
        this.searchViewModel = searchViewModel2;
        this.liveData = liveData;
    }

    public final void runSearch(AnkoAsyncContext<SearchViewModel2> receiver) {
        SearchResponseWrapper wrapper;
        String now;
        List<SearchGroupItem> timelyTvList;
        // One timestamp splits the TV listings into programmes starting from now and programmes
        // ending by now, so both queries use the same instant.
        now = String.valueOf(System.currentTimeMillis());

        try {
            String searchQuery2 = SearchViewModel2.getSearchText(searchViewModel);
            ChannelListResponse channelListResponse = SearchViewModel2.searchChannels(searchViewModel,
                searchQuery2);
            SearchMovieListsResponse searchMovieListsResponse = SearchViewModel2.searchMovies(searchViewModel,
                searchQuery2);

            MultiValueMap<String, String> params = new MultiValueMap<>();
            // The same limit of 20 is sent with both TV requests.
            int limit = 20;
            params.put("minStart", now);
            params.put("limit", String.valueOf(limit));

            SearchTvListsResponse searchTvListsResponse1
                = SearchViewModel2.searchTvLists(searchViewModel, searchQuery2, params);
            String searchQuery = searchQuery2;
            // A fresh map is built for the past query, so the one already sent for the upcoming
            // query is left unchanged.
            params = new MultiValueMap<>();
            params.put("maxEnd", now);
            params.put("limit", String.valueOf(limit));
            SearchTvListsResponse searchTvListsResponse3
                = SearchViewModel2.searchTvLists(searchViewModel, searchQuery, params);
            // Past programmes are appended to the upcoming ones
            if (searchTvListsResponse3 != null) {
                SearchGroupedSearch groupedSearch = searchTvListsResponse3.getGroupedSearch();
                if (groupedSearch != null) {
                    timelyTvList = groupedSearch.getGroups();
                    // The merge adds to the upcoming response's own group list in place, so the
                    // wrapper carries both sets. If the upcoming response, its grouped search or
                    // its groups are null, the past groups are dropped.
                    if (timelyTvList != null && searchTvListsResponse1 != null) {
                        SearchGroupedSearch upcomingGroupedSearch = searchTvListsResponse1.getGroupedSearch();
                        if (upcomingGroupedSearch != null) {
                            List<SearchGroupItem> tvGroups = upcomingGroupedSearch.getGroups();
                            if (tvGroups != null) {
                                tvGroups.addAll(timelyTvList);
                            }
                        }
                    }
                }
            }

            // The past response is not passed on; its groups reach the wrapper only through the
            // merge above.
            wrapper = new SearchResponseWrapper(channelListResponse, searchMovieListsResponse,
                searchTvListsResponse1);
            liveData.postValue(Resource.Companion.success(wrapper));
        } catch (Exception exception) {
            // Any exception from the requests or the merge ends in a single error Resource, and
            // any results already fetched are discarded.
            liveData.postValue(Resource.Companion.error$default(Resource.Companion, null, 1, null));
        }

    }

    @Override
    public Object invoke(Object o) {
        this.runSearch((AnkoAsyncContext<SearchViewModel2>) o);
        return Unit.INSTANCE;
    }

    final SearchViewModel2 searchViewModel;
    final MutableLiveData liveData;
}
