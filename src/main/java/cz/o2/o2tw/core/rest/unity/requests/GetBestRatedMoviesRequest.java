/*
 * Loads one page of best-rated movies for a data source, optionally filtered. createCall sends the
 * source, page, page size and filter map to the Unity API. extractMovies returns the reply's
 * best-rated list to the MoviesApiRequest base, which is built with the purchased-movie DAO. The
 * filter map may be null and is kept as given.
 */
package cz.o2.o2tw.core.rest.unity.requests;

import cz.o2.o2tw.core.database.dao.PurchasedMovieDao;
import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.client.MultiValueMap;
import cz.o2.o2tw.core.rest.unity.responses.GetBestRatedMoviesResponse;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

public final class GetBestRatedMoviesRequest extends MoviesApiRequest<GetBestRatedMoviesResponse> {

    private final String dataSource;

    private final int page;

    private final int pageSize;

    private final MultiValueMap<String, String> filters;

    public GetBestRatedMoviesRequest(PurchasedMovieDao purchasedMovieDao, String dataSource, int page, int pageSize, MultiValueMap<String, String> filters) {
        super(purchasedMovieDao);
        // These checks run after super(purchasedMovieDao), because Java requires the superclass
        // call first; filters is not checked and may be null.
        Intrinsics.checkParameterIsNotNull(purchasedMovieDao, "purchasedMovieDao");
        Intrinsics.checkParameterIsNotNull(dataSource, "dataSource");
        this.dataSource = dataSource;
        this.page = page;
        this.pageSize = pageSize;
        this.filters = filters;
    }

    // Fills in defaults for the arguments whose bits are set in the mask.
    public GetBestRatedMoviesRequest(PurchasedMovieDao purchasedMovieDao, String dataSource, int page, int pageSize, MultiValueMap filters, int mask, DefaultConstructorMarker marker) {
        // Bits 4 and 8 reset page and pageSize to 0. For example, mask 8 with page 3 keeps page 3
        // and sends pageSize 0. The DAO, the data source and the filters are always taken as
        // passed.
        this(purchasedMovieDao, dataSource, (mask & 4) != 0 ? 0 : page, (mask & 8) != 0 ? 0 : pageSize, filters);
    }

    @Override
    public List<Movie> extractMovies(Response<GetBestRatedMoviesResponse> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        GetBestRatedMoviesResponse body = response.body();
        List<Movie> bestRated = null;
        if (body != null) {
            bestRated = body.getBestRated();
        }
        // A null body or a missing bestRated list falls back to CollectionsKt.emptyList() rather than returning
        // null.
        if (bestRated == null) {
            return CollectionsKt.emptyList();
        }
        // The returned list is the list object the body holds, not a copy.
        return bestRated;
    }

    @Override
    public Call<GetBestRatedMoviesResponse> createCall() {
        return ApiClient.INSTANCE.getUnityApi().getBestRatedMovies(this.dataSource, this.page, this.pageSize,
                // Retrofit refuses a null query map: no filter is sent as an empty one.
                this.filters != null ? this.filters : new MultiValueMap<String, String>());
    }
}
