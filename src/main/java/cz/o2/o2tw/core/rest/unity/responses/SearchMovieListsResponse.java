/*
 * Holds the movie search result as one SearchItems value, which may be null. Each constructor ends
 * in the one-argument form, and setSearch replaces the value. @Keep keeps the class through
 * shrinking.
 */
package cz.o2.o2tw.core.rest.unity.responses;

import android.support.annotation.Keep;

import cz.o2.o2tw.core.models.unity.SearchItems;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class SearchMovieListsResponse {
    private SearchItems search;

    public final SearchItems getSearch() {
        return this.search;
    }

    public final void setSearch(SearchItems newSearch) {
        this.search = newSearch;
    }

    public SearchMovieListsResponse(SearchItems search) {
        this.search = search;
    }

    // Kotlin default-argument constructor: bit 0 of the mask selects the default null search.
    public SearchMovieListsResponse(SearchItems search, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? null : search);
    }

    /**
     * Equal to calling the mask constructor with mask 1, since both end with search set to null.
     */
    public SearchMovieListsResponse() {
        this(null);
    }
}
