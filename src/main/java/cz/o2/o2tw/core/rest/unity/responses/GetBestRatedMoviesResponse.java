/*
 * Holds the list of best-rated movies. The list is null until setBestRated is called, and @Keep
 * keeps the class through shrinking.
 */
package cz.o2.o2tw.core.rest.unity.responses;

import android.support.annotation.Keep;

import cz.o2.o2tw.core.models.unity.Movie;

import java.util.List;

@Keep
public final class GetBestRatedMoviesResponse {
    public final List<Movie> getBestRated() {
        return this.bestRated;
    }

    public final void setBestRated(List<Movie> newBest) {
        this.bestRated = newBest;
    }

    private List<Movie> bestRated;
}
