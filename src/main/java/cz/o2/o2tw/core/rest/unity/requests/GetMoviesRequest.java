package cz.o2.o2tw.core.rest.unity.requests;

import cz.o2.o2tw.core.database.dao.PurchasedMovieDao;
import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.client.MultiValueMap;
import cz.o2.o2tw.core.rest.unity.responses.GetMoviesResponse;

import e.a.h_2;
import e.e.b.g_2;
import e.e.b.l;

import i.b_2;
import i.p;

import java.util.List;

/**
 * Paged movie catalogue request. Movies are read from catalogue.items.
 */
public final class GetMoviesRequest extends MoviesApiRequest<GetMoviesResponse> {

    private final String dataSource;

    private final int page;

    private final int pageSize;

    private final MultiValueMap<String, String> filters;

    public GetMoviesRequest(PurchasedMovieDao purchasedMovieDao, String dataSource, int page, int pageSize, MultiValueMap<String, String> filters) {
        super(purchasedMovieDao);
        l.b(purchasedMovieDao, "purchasedMovieDao");
        l.b(dataSource, "dataSource");
        this.dataSource = dataSource;
        this.page = page;
        this.pageSize = pageSize;
        this.filters = filters;
    }

    // Fills in defaults for the arguments whose bits are set in the mask.
    public GetMoviesRequest(PurchasedMovieDao purchasedMovieDao, String dataSource, int page, int pageSize, MultiValueMap filters, int mask, g_2 marker) {
        // Mask 4 resets only page to 0, and mask 12 resets both page and pageSize. Filters are
        // forwarded as given whatever the mask is.
        this(purchasedMovieDao, dataSource, (mask & 4) != 0 ? 0 : page, (mask & 8) != 0 ? 0 : pageSize, filters);
    }

    @Override
    public List<Movie> extractMovies(p<GetMoviesResponse> response) {
        l.b(response, "response");
        GetMoviesResponse body = response.a();
        List<Movie> items = null;
        GetMoviesResponse.Catalogue catalogue = body != null ? body.getCatalogue() : null;
        if (catalogue != null) {
            items = catalogue.getItems();
        }
        // A null body, a missing catalogue and missing items all fall back to h_2.a() rather than
        // returning null.
        if (items == null) {
            return h_2.a();
        }
        return items;
    }

    @Override
    public b_2<GetMoviesResponse> createCall() {
        return ApiClient.INSTANCE.getUnityApi().getMovies(this.dataSource, this.page, this.pageSize, this.filters);
    }
}
