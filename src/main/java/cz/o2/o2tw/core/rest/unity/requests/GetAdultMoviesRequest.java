/*
 * Loads one page of adult movies for a data source. createCall issues the Unity API query with the
 * stored source, page and page size. extractMovies pulls the movie list out of the reply for the
 * MoviesApiRequest base, which is built with the purchased-movie DAO. The body nests the list
 * inside an adult catalogue, so each level may be missing.
 */
package cz.o2.o2tw.core.rest.unity.requests;

import cz.o2.o2tw.core.database.dao.PurchasedMovieDao;
import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.unity.api.UnityApi;
import cz.o2.o2tw.core.rest.unity.responses.GetAdultMoviesResponse;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

public final class GetAdultMoviesRequest extends MoviesApiRequest<GetAdultMoviesResponse> {

    private final String dataSource;

    private final int page;

    private final int pageSize;

    public GetAdultMoviesRequest(PurchasedMovieDao purchasedMovieDao, String dataSource, int page, int pageSize) {
        super(purchasedMovieDao);
        // These checks run after super(purchasedMovieDao), because Java requires the superclass
        // call first.
        Intrinsics.checkParameterIsNotNull(purchasedMovieDao, "purchasedMovieDao");
        Intrinsics.checkParameterIsNotNull(dataSource, "dataSource");
        this.dataSource = dataSource;
        this.page = page;
        this.pageSize = pageSize;
    }

    // Fills in defaults for the arguments whose bits are set in the mask.
    public GetAdultMoviesRequest(PurchasedMovieDao purchasedMovieDao, String dataSource, int page, int pageSize, int mask, DefaultConstructorMarker marker) {
        // Only bits 4 and 8 are read, so the DAO and the data source are always used as passed.
        // For example, mask 12 gives page 0 and pageSize 0, while mask 4 resets only page.
        this(purchasedMovieDao, dataSource, (mask & 4) != 0 ? 0 : page, (mask & 8) != 0 ? 0 : pageSize);
    }

    @Override
    public List<Movie> extractMovies(Response<GetAdultMoviesResponse> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        GetAdultMoviesResponse body = response.body();
        List<Movie> items = null;
        GetAdultMoviesResponse.AdultCatalogue adultCatalogue = body != null ? body.getAdultCatalogue() : null;
        if (adultCatalogue != null) {
            items = adultCatalogue.getItems();
        }
        // A null body, a missing catalogue and missing items all fall back to CollectionsKt.emptyList() rather than
        // returning null.
        if (items == null) {
            return CollectionsKt.emptyList();
        }
        return items;
    }

    @Override
    public Call<GetAdultMoviesResponse> createCall() {
        return UnityApi.DefaultImpls.getAdultMovies$default(ApiClient.INSTANCE.getUnityApi(), this.dataSource, this.page, this.pageSize, null, 8, null);
    }
}
