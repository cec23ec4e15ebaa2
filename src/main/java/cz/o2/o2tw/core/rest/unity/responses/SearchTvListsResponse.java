/*
 * Holds the grouped TV search result as one SearchGroupedSearch value, which may be null. Each
 * constructor ends in the one-argument form, and setGroupedSearch replaces the value. @Keep keeps
 * the class through shrinking.
 */
package cz.o2.o2tw.core.rest.unity.responses;

import android.support.annotation.Keep;

import cz.o2.o2tw.core.models.unity.SearchGroupedSearch;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class SearchTvListsResponse {
    private SearchGroupedSearch groupedSearch;

    public final SearchGroupedSearch getGroupedSearch() {
        return this.groupedSearch;
    }

    public final void setGroupedSearch(SearchGroupedSearch newSearch) {
        this.groupedSearch = newSearch;
    }

    public SearchTvListsResponse(SearchGroupedSearch groupedSearch) {
        this.groupedSearch = groupedSearch;
    }

    // Kotlin default-argument constructor: bit 0 of the mask selects the default null search.
    public SearchTvListsResponse(SearchGroupedSearch groupedSearch, int defaultsMask, DefaultConstructorMarker marker) {
        // With mask 0, groupedSearch is kept. With mask 1, 1 & 1 = 1 and null is used instead.
        this((defaultsMask & 1) != 0 ? null : groupedSearch);
    }

    public SearchTvListsResponse() {
        this(null);
    }
}
