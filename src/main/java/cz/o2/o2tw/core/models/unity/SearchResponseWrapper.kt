/*
 * Groups the optional channel, movie and TV search responses so callers can test in one call
 * whether a search returned anything.
 */
package cz.o2.o2tw.core.models.unity

import android.support.annotation.Keep
import cz.o2.o2tw.core.rest.unity.responses.ChannelListResponse
import cz.o2.o2tw.core.rest.unity.responses.SearchMovieListsResponse
import cz.o2.o2tw.core.rest.unity.responses.SearchTvListsResponse

@Keep
data class SearchResponseWrapper(var searchChannelListsResponse: ChannelListResponse? = null,
                                 var searchMovieListsResponse: SearchMovieListsResponse? = null,
                                 var searchTvListsResponse: SearchTvListsResponse? = null) {
    fun isResponseEmpty(): Boolean {
        // Each `!= false` counts a missing response or list as empty. The result is true when all
        // three are null, empty or a mix of both.
        return searchChannelListsResponse?.result?.isEmpty() != false &&
                searchMovieListsResponse?.search?.items?.isEmpty() != false &&
                searchTvListsResponse?.groupedSearch?.groups?.isEmpty() != false
    }
}
