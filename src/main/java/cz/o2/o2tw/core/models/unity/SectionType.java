/*
 * Kinds of content section; Gson maps each one from a JSON string, and getIntValue gives each one
 * a fixed integer from 1 to 14.
 */
package cz.o2.o2tw.core.models.unity;

import com.google.gson.annotations.SerializedName;

public enum SectionType {
    @SerializedName("promo")
    PROMO(1),
    @SerializedName("channels")
    CHANNELS(2),
    @SerializedName("list")
    LIST(3),
    @SerializedName("recordings")
    RECORDINGS(4),
    @SerializedName("movies")
    MOVIES(5),
    @SerializedName("programs")
    PROGRAMS(6),
    @SerializedName("last_search")
    LAST_SEARCH(7),
    @SerializedName("history")
    HISTORY(8),
    @SerializedName("simple_list")
    SIMPLE_LIST(9),
    @SerializedName("myMovies")
    MY_MOVIES(10),
    @SerializedName("userSeries")
    USER_SERIES(11),
    @SerializedName("purchased")
    PURCHASED(12),
    @SerializedName("categories_tv")
    CATEGORY_TV(13),
    @SerializedName("programs_series")
    PROGRAMS_SERIES(14);

    /**
     * The numbers are set explicitly rather than taken from ordinal(): PROMO gives 1 where its
     * ordinal is 0, and PROGRAMS_SERIES gives 14.
     */
    private final int intValue;

    SectionType(int intValue) {
        this.intValue = intValue;
    }

    public final int getIntValue() {
        return intValue;
    }
}
