/*
 * Immutable search hit for a movie or series, holding its id, titles, cover address, price and
 * rating; every field is set once in the constructor and read through getters.
 */
package cz.o2.o2tw.core.models.unity;

import android.support.annotation.Keep;

@Keep
public final class SearchMovieItem {
    /**
     * Every field uses a boxed type, so any of them, including the series flag, may be null and
     * must be checked before unboxing.
     */
    private final Integer entityId;
    private final String title;
    private final String origTitle;
    private final Boolean isSeries;
    private final String coverUrl;
    private final Integer price;
    private final Integer rating;

    public final Integer getEntityId() {
        return this.entityId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getOrigTitle() {
        return this.origTitle;
    }

    /**
     * This returns the boxed flag, and using it directly as a condition unboxes it and throws
     * NullPointerException when it is null.
     */
    public final Boolean isSeries() {
        return this.isSeries;
    }

    public final String getCoverUrl() {
        return this.coverUrl;
    }

    public final Integer getPrice() {
        return this.price;
    }

    public final Integer getRating() {
        return this.rating;
    }

    public SearchMovieItem( Integer entityId, String title, String origTitle, Boolean isSeries, String coverUrl, Integer price, Integer rating) {
        super();
        this.entityId = entityId;
        this.title = title;
        this.origTitle = origTitle;
        this.isSeries = isSeries;
        this.coverUrl = coverUrl;
        this.price = price;
        this.rating = rating;
    }
}
