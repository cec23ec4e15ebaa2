package cz.o2.o2tw.core.rest.unity.requests;

import cz.o2.o2tw.core.database.dao.PurchasedMovieDao;
import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.unity.responses.MovieListResponse;

import e.a.h_2;
import e.e.b.l;

import i.b_2;
import i.p;

import java.util.List;

/**
 * Fetches movies related to movieId; the base class then marks each one with its purchased state
 * from the DAO.
 */
public final class GetRelatedMoviesRequest extends MoviesApiRequest<MovieListResponse> {
    private final int movieId;

    public GetRelatedMoviesRequest(PurchasedMovieDao purchasedMovieDao, int movieId) {
        super(purchasedMovieDao);
        l.b(purchasedMovieDao, "purchasedMovieDao");
        this.movieId = movieId;
    }

    @Override
    public List<Movie> extractMovies(p<MovieListResponse> response) {
        l.b(response, "response");
        MovieListResponse movieListResponse = response.a();
        List<Movie> result;
        // A missing body or a null result list falls through to h_2.a() rather than returning null
        // from here.
        if (movieListResponse != null) {
            result = movieListResponse.getResult();
            if (result != null) return result;
        }
        return h_2.a();
    }

    @Override
    public b_2<MovieListResponse> createCall() {
        return ApiClient.INSTANCE.getUnityApi().getRelatedMovies(movieId);
    }
}
