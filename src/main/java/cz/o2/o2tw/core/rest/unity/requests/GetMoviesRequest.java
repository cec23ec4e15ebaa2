/*
 * Loads one page of the movie catalogue for a data source, optionally filtered. createCall sends
 * the source, page, page size and filter map to the Unity API. extractMovies returns the items of
 * the reply's catalogue to the MoviesApiRequest base, which is built with the purchased-movie DAO.
 * The filter map may be null and is stored as given.
 */
package cz.o2.o2tw.core.rest.unity.requests;

import cz.o2.o2tw.core.database.dao.PurchasedMovieDao;
import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.client.MultiValueMap;
import cz.o2.o2tw.core.rest.unity.responses.GetMoviesResponse;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

public final class GetMoviesRequest extends MoviesApiRequest<GetMoviesResponse> {

    private final String dataSource;

    private final int page;

    private final int pageSize;

    private final MultiValueMap<String, String> filters;

    public GetMoviesRequest(PurchasedMovieDao purchasedMovieDao, String dataSource, int page, int pageSize, MultiValueMap<String, String> filters) {
        super(purchasedMovieDao);
        Intrinsics.checkParameterIsNotNull(purchasedMovieDao, "purchasedMovieDao");
        // These checks run after super(purchasedMovieDao), because Java requires the superclass
        // call first; filters is not checked and may be null.
        Intrinsics.checkParameterIsNotNull(dataSource, "dataSource");
        this.dataSource = dataSource;
        this.page = page;
        this.pageSize = pageSize;
        this.filters = filters;
    }

    // Fills in defaults for the arguments whose bits are set in the mask.
    public GetMoviesRequest(PurchasedMovieDao purchasedMovieDao, String dataSource, int page, int pageSize, MultiValueMap filters, int mask, DefaultConstructorMarker marker) {
        // Bits 4 and 8 replace page and pageSize with 0. For example, mask 4 with page 2 and
        // pageSize 20 sends page 0 and pageSize 20. The other arguments are always used as passed.
        this(purchasedMovieDao, dataSource, (mask & 4) != 0 ? 0 : page, (mask & 8) != 0 ? 0 : pageSize, filters);
    }

    @Override
    public List<Movie> extractMovies(Response<GetMoviesResponse> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        GetMoviesResponse body = response.body();
        List<Movie> items = null;
        GetMoviesResponse.Catalogue catalogue = body != null ? body.getCatalogue() : null;
        if (catalogue != null) {
            items = catalogue.getItems();
        }
        // A null body, a missing catalogue and missing items all fall back to CollectionsKt.emptyList() rather than
        // returning null.
        if (items == null) {
            return CollectionsKt.emptyList();
        }
        // The items list is returned as the body holds it, with no copy.
        return items;
    }

    @Override
    public Call<GetMoviesResponse> createCall() {
        return ApiClient.INSTANCE.getUnityApi().getMovies(this.dataSource, this.page, this.pageSize,
                // Retrofit refuses a null query map: no filter is sent as an empty one.
                this.filters != null ? this.filters : new MultiValueMap<String, String>());
    }
}
