/*
 * Loads the detail of one movie by its id. createCall asks the Unity API for it, and extractMovies
 * wraps the single detail into a list for the MoviesApiRequest base, which is built with the
 * purchased-movie DAO.
 */
package cz.o2.o2tw.core.rest.unity.requests;

import cz.o2.o2tw.core.database.dao.PurchasedMovieDao;
import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.unity.api.UnityApi;
import cz.o2.o2tw.core.rest.unity.responses.DetailResponse;
import cz.o2.o2tw.core.rest.unity.responses.MovieDetailResponse;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

public final class GetMovieDetailRequest extends MoviesApiRequest<MovieDetailResponse> {

    private final int movieId;

    public GetMovieDetailRequest(PurchasedMovieDao purchasedMovieDao, int movieId) {
        super(purchasedMovieDao);
        // This check runs after super(purchasedMovieDao), because Java requires the superclass
        // call first; the id itself is not range-checked.
        Intrinsics.checkParameterIsNotNull(purchasedMovieDao, "purchasedMovieDao");
        this.movieId = movieId;
    }

    @Override
    public List<Movie> extractMovies(Response<MovieDetailResponse> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        // The body is read through its DetailResponse supertype and the result of getDetail is
        // cast to Movie, so a detail of another type fails here with a ClassCastException.
        DetailResponse data = (MovieDetailResponse) response.body();
        Movie details = data != null ? (Movie) data.getDetail() : null;
        // A present detail is passed to CollectionsKt.listOf(details). A missing body or a missing detail both
        // fall back to CollectionsKt.emptyList().
        if (details != null) {
            return CollectionsKt.listOf(details);
        }
        return CollectionsKt.emptyList();
    }

    @Override
    public Call<MovieDetailResponse> createCall() {
        return UnityApi.DefaultImpls.getMovieDetail$default(ApiClient.INSTANCE.getUnityApi(), this.movieId, null, 2, null);
    }
}
