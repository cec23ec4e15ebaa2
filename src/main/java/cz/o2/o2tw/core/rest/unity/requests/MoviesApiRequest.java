/*
 * Runs a Unity movie request and, before returning the response, sets each movie's purchased flag,
 * watch position and play time from the local purchased-movie table. Subclasses supply createCall
 * and extractMovies, which picks the movie list out of the response. The version check and the
 * HTTP call run first through UnityApiRequest.execute.
 */
package cz.o2.o2tw.core.rest.unity.requests;

import cz.o2.o2tw.core.database.dao.PurchasedMovieDao;
import cz.o2.o2tw.core.models.database.DbPurchasedMovie;
import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.core.rest.common.exceptions.ApiException;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

import java.io.IOException;
import java.util.List;

/**
 * Loads the Movie objects and sets their purchased state, watch position and play time by looking
 * into the database.
 *
 * @param <T> Type of the response from which extractMovies() takes the movies.
 */
public abstract class MoviesApiRequest<T> extends UnityApiRequest<T> {
    /**
     * Holds one row per purchased movie and is read once per movie on each execute.
     */
    private final PurchasedMovieDao purchasedMovieDao;

    public MoviesApiRequest(PurchasedMovieDao purchasedMovieDao) {
        Intrinsics.checkParameterIsNotNull(purchasedMovieDao, "mPurchasedMovieDao");
        this.purchasedMovieDao = purchasedMovieDao;
    }

    @Override
    public Response<T> execute() throws IOException, IllegalStateException, ApiException {
        try {
            // This runs the version check first, so a forced update fails here before any database
            // work is done.
            Response<T> response = super.execute();
            // The list must not be null, or the loop throws a NullPointerException.
            List<Movie> movies = extractMovies(response);
            for (Movie movie: movies) {
                // The lookup is keyed by the movie's entity id and runs on the calling thread.
                DbPurchasedMovie dbPurchasedMovie = purchasedMovieDao.getPurchasedMovie(movie.getEntityId());
                movie.setPurchased(dbPurchasedMovie != null);
                // When there is no row or the stored value is null, the movie keeps the value it
                // came with.
                if (dbPurchasedMovie != null && dbPurchasedMovie.getWatchPosition() != null) {
                    movie.setWatchPosition(dbPurchasedMovie.getWatchPosition().intValue());
                }
                if (dbPurchasedMovie != null && dbPurchasedMovie.getPlayTime() != null) {
                    movie.setPlayTime(dbPurchasedMovie.getPlayTime().intValue());
                }
            }
            return response;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public abstract List<Movie> extractMovies(Response<T> response);

    // Rethrows any exception without declaring it.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
