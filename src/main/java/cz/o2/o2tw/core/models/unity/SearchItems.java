/*
 * Mutable search result that holds the matched movies and the matched people as two lists, each
 * with a getter and a setter.
 */
package cz.o2.o2tw.core.models.unity;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public final class SearchItems {
    private List<Movie> items;
    /**
     * People are kept apart from the movie items, and each SearchPersonItem holds its own list of
     * Movie.
     */
    private List<SearchPersonItem> searchPeople;

    public final List<Movie> getItems() {
        return this.items;
    }

    public final void setItems(List<Movie> items) {
        this.items = items;
    }

    public final List<SearchPersonItem> getSearchPeople() {
        return this.searchPeople;
    }

    public final void setSearchPeople(List<SearchPersonItem> searchPeople) {
        this.searchPeople = searchPeople;
    }

    public SearchItems( List<Movie> items, List<SearchPersonItem> searchPeople) {
        super();
        this.items = items;
        this.searchPeople = searchPeople;
    }
}
