/*
 * Fetches the movies related to one movie and hands them to MoviesApiRequest, which marks each one
 * with its purchased state from the database before the response is returned. createCall builds
 * the Unity call from movieId alone. extractMovies pulls the movie list out of the response body
 * for that marking step and never returns null.
 */
package cz.o2.o2tw.core.rest.unity.requests;

import cz.o2.o2tw.core.database.dao.PurchasedMovieDao;
import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.unity.responses.MovieListResponse;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

public final class GetRelatedMoviesRequest extends MoviesApiRequest<MovieListResponse> {
    private final int movieId;

    public GetRelatedMoviesRequest(PurchasedMovieDao purchasedMovieDao, int movieId) {
        super(purchasedMovieDao);
        // A null DAO already fails in the superclass constructor, under the parameter name
        // "mPurchasedMovieDao", before this check runs.
        Intrinsics.checkParameterIsNotNull(purchasedMovieDao, "purchasedMovieDao");
        this.movieId = movieId;
    }

    @Override
    public List<Movie> extractMovies(Response<MovieListResponse> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        MovieListResponse movieListResponse = response.body();
        List<Movie> result;
        // A missing body or a null result list falls through to CollectionsKt.emptyList() rather than returning null
        // from here.
        if (movieListResponse != null) {
            // This is the body's own list, so the purchase marking changes the movies callers
            // later read from response.body().
            result = movieListResponse.getResult();
            if (result != null) return result;
        }
        return CollectionsKt.emptyList();
    }

    @Override
    public Call<MovieListResponse> createCall() {
        return ApiClient.INSTANCE.getUnityApi().getRelatedMovies(movieId);
    }
}
