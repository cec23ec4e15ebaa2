package cz.o2.o2tw.core.rest.unity.requests;

import cz.o2.o2tw.core.database.dao.PurchasedMovieDao;
import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.client.MultiValueMap;
import cz.o2.o2tw.core.rest.unity.responses.GetBestRatedMoviesResponse;

import e.a.h_2;
import e.e.b.g_2;
import e.e.b.l;

import i.b_2;
import i.p;

import java.util.List;

/**
 * Paged best-rated movies request. The filters are passed to the API unchanged.
 */
public final class GetBestRatedMoviesRequest extends MoviesApiRequest<GetBestRatedMoviesResponse> {

    private final String dataSource;

    private final int page;

    private final int pageSize;

    private final MultiValueMap<String, String> filters;

    public GetBestRatedMoviesRequest(PurchasedMovieDao purchasedMovieDao, String dataSource, int page, int pageSize, MultiValueMap<String, String> filters) {
        super(purchasedMovieDao);
        l.b(purchasedMovieDao, "purchasedMovieDao");
        l.b(dataSource, "dataSource");
        this.dataSource = dataSource;
        this.page = page;
        this.pageSize = pageSize;
        this.filters = filters;
    }

    // Fills in defaults for the arguments whose bits are set in the mask.
    public GetBestRatedMoviesRequest(PurchasedMovieDao purchasedMovieDao, String dataSource, int page, int pageSize, MultiValueMap filters, int mask, g_2 marker) {
        // Mask 8 resets only pageSize to 0, and mask 12 resets both. Filters are forwarded as
        // given whatever the mask is.
        this(purchasedMovieDao, dataSource, (mask & 4) != 0 ? 0 : page, (mask & 8) != 0 ? 0 : pageSize, filters);
    }

    @Override
    public List<Movie> extractMovies(p<GetBestRatedMoviesResponse> response) {
        l.b(response, "response");
        GetBestRatedMoviesResponse body = response.a();
        List<Movie> bestRated = null;
        if (body != null) {
            bestRated = body.getBestRated();
        }
        // A null body or a missing bestRated list falls back to h_2.a() rather than returning
        // null.
        if (bestRated == null) {
            return h_2.a();
        }
        return bestRated;
    }

    @Override
    public b_2<GetBestRatedMoviesResponse> createCall() {
        return ApiClient.INSTANCE.getUnityApi().getBestRatedMovies(this.dataSource, this.page, this.pageSize, this.filters);
    }
}
