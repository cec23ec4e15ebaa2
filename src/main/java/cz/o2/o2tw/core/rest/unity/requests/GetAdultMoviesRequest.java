package cz.o2.o2tw.core.rest.unity.requests;

import cz.o2.o2tw.core.database.dao.PurchasedMovieDao;
import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.unity.api.UnityApi;
import cz.o2.o2tw.core.rest.unity.responses.GetAdultMoviesResponse;

import e.a.h_2;
import e.e.b.g_2;
import e.e.b.l;

import i.b_2;
import i.p;

import java.util.List;

/**
 * Paged adult catalogue request. Movies are read from adultCatalogue.items.
 */
public final class GetAdultMoviesRequest extends MoviesApiRequest<GetAdultMoviesResponse> {

    private final String dataSource;

    private final int page;

    private final int pageSize;

    public GetAdultMoviesRequest(PurchasedMovieDao purchasedMovieDao, String dataSource, int page, int pageSize) {
        super(purchasedMovieDao);
        l.b(purchasedMovieDao, "purchasedMovieDao");
        l.b(dataSource, "dataSource");
        this.dataSource = dataSource;
        this.page = page;
        this.pageSize = pageSize;
    }

    // Fills in defaults for the arguments whose bits are set in the mask.
    public GetAdultMoviesRequest(PurchasedMovieDao purchasedMovieDao, String dataSource, int page, int pageSize, int mask, g_2 marker) {
        // Mask 4 resets only page to 0, and mask 12 resets both page and pageSize. Bits 1 and 2
        // are ignored, so the dao and dataSource are always used exactly as passed.
        this(purchasedMovieDao, dataSource, (mask & 4) != 0 ? 0 : page, (mask & 8) != 0 ? 0 : pageSize);
    }

    @Override
    public List<Movie> extractMovies(p<GetAdultMoviesResponse> response) {
        l.b(response, "response");
        GetAdultMoviesResponse body = response.a();
        List<Movie> items = null;
        GetAdultMoviesResponse.AdultCatalogue adultCatalogue = body != null ? body.getAdultCatalogue() : null;
        if (adultCatalogue != null) {
            items = adultCatalogue.getItems();
        }
        // A null body, a missing catalogue and missing items all fall back to h_2.a() rather than
        // returning null.
        if (items == null) {
            return h_2.a();
        }
        return items;
    }

    @Override
    public b_2<GetAdultMoviesResponse> createCall() {
        // Goes through UnityApiDefaults, which lets that helper fill in the arguments passed as
        // null.
        return UnityApi.UnityApiDefaults.getAdultMovies(ApiClient.INSTANCE.getUnityApi(), this.dataSource, this.page, this.pageSize, null, 8, null);
    }
}
