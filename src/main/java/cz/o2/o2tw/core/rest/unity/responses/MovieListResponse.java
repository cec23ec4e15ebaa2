/*
 * Holds a list of movies; the result starts as null.
 */
package cz.o2.o2tw.core.rest.unity.responses;

import cz.o2.o2tw.core.models.unity.Movie;

public final class MovieListResponse extends ListResponse<Movie> {
   public MovieListResponse() {
        super(null, 1, null);
    }
}
