package cz.o2.o2tw.core.rest.unity.requests;

import cz.o2.o2tw.core.database.dao.PurchasedMovieDao;
import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.unity.api.UnityApi;
import cz.o2.o2tw.core.rest.unity.responses.DetailResponse;
import cz.o2.o2tw.core.rest.unity.responses.MovieDetailResponse;

import e.a.h_2;
import e.e.b.l;

import i.b_2;
import i.p;

import java.util.List;

/**
 * Single movie detail request. Its result is still reported as a movie list so that
 * MoviesApiRequest can handle it.
 */
public final class GetMovieDetailRequest extends MoviesApiRequest<MovieDetailResponse> {

    private final int movieId;

    public GetMovieDetailRequest(PurchasedMovieDao purchasedMovieDao, int movieId) {
        super(purchasedMovieDao);
        l.b(purchasedMovieDao, "purchasedMovieDao");
        this.movieId = movieId;
    }

    @Override
    public List<Movie> extractMovies(p<MovieDetailResponse> response) {
        l.b(response, "response");
        DetailResponse data = (MovieDetailResponse) response.a();
        // The detail is cast to Movie, so a detail of any other type throws ClassCastException
        // here.
        Movie details = data != null ? (Movie) data.getDetail() : null;
        // A present detail is passed to h_2.a(details). A missing body or a missing detail both
        // fall back to h_2.a().
        if (details != null) {
            return h_2.a(details);
        }
        return h_2.a();
    }

    @Override
    public b_2<MovieDetailResponse> createCall() {
        return UnityApi.UnityApiDefaults.getMovieDetail(ApiClient.INSTANCE.getUnityApi(), this.movieId, null, 2, null);
    }
}
