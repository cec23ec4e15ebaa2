/*
 * Holds one movie as its detail; the detail starts as null.
 */
package cz.o2.o2tw.core.rest.unity.responses;

import cz.o2.o2tw.core.models.unity.Movie;

public final class MovieDetailResponse extends DetailResponse<Movie> {
    public MovieDetailResponse() {
        super(null, 1, null);
    }
}
