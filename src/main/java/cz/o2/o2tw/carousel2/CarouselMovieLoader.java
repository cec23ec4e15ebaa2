/*
 * Loads one list of movies for a carousel screen into LiveResource's live data. loadData picks a
 * single request from the constructor arguments and posts loading before it starts. Each request
 * gets its own callback, which later fills the same live data. When no usable argument is set,
 * loadData throws.
 */
package cz.o2.o2tw.carousel2;

import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.unity.Carousel;
import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.core.rest.request.ApiRequest;
import cz.o2.o2tw.core.rest.nangu.requests.GetPurchasedMoviesRequest;
import cz.o2.o2tw.core.rest.unity.requests.GetAdultMoviesRequest;
import cz.o2.o2tw.core.rest.unity.requests.GetBestRatedMoviesRequest;
import cz.o2.o2tw.core.rest.unity.requests.GetMoviesRequest;
import cz.o2.o2tw.core.rest.unity.requests.SearchMovieRequest;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.data.livedata.LiveResource;

import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CarouselMovieLoader extends LiveResource<List<Movie>> {

    /**
     * May be null; the branches below check it before using it.
     */
    private final Carousel carousel;
    /**
     * Set once at construction from the default locale, so later locale changes are not seen by
     * this loader.
     */
    private final String languageCode;

    private final String query;
    /**
     * The Boolean flags are nullable; only an exact true enables their branch, so null counts as
     * false.
     */
    private final Boolean purchased;
    private final Boolean adult;

    private final AppDatabase database;

    public CarouselMovieLoader(
            AppDatabase mDatabase,
            Carousel carousel,
            String query,
            Boolean purchased,
            Boolean adult
    ) {
        Intrinsics.checkParameterIsNotNull(mDatabase, "mDatabase");
        database = mDatabase;
        this.carousel = carousel;
        this.query = query;
        this.purchased = purchased;
        this.adult = adult;
        Locale locale = Locale.getDefault();
        Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.getDefault()");
        // Three-letter ISO 639-2 code such as "eng", sent with search requests.
        this.languageCode = locale.getISO3Language();
    }


    /**
     * A missing data source is sent as an empty string instead of null.
     */
    private final void loadAdultMovies(Carousel carousel, MutableLiveData<Resource<List<Movie>>> liveData) {
        GetAdultMoviesRequest request = new GetAdultMoviesRequest(database.purchasedMovieDao(),
                carousel.getDataSource() != null ? carousel.getDataSource() : "", 0, 199, 4, null);
        ApiRequest.executeWithCallback$default(request, new AdultMoviesCallback(liveData), false, 2, null);
    }

    /**
     * Free-text search: the carousel's data source and filter play no part here.
     */
    private final void searchMovies(String query, String languageCode, MutableLiveData<Resource<List<Movie>>> liveData) {
        SearchMovieRequest request = new SearchMovieRequest(database.purchasedMovieDao(), query, languageCode);
        ApiRequest.executeWithCallback$default(request, new SearchMoviesCallback(liveData), false, 2, null);
    }

    private final void loadPurchasedMovies(MutableLiveData<Resource<List<Movie>>> liveData) {
        ApiRequest.executeWithCallback$default(
                new GetPurchasedMoviesRequest(database, 0, 199, 2, null),
                new NanguMoviesCallback(liveData),
                false,
                2,
                null
        );
    }

    /**
     * Same shape as loadMovies, but the request class and callback differ. The filter's query
     * params are passed only when the carousel has a filter.
     */
    private final void loadBestRatedMovies(Carousel carousel, MutableLiveData<Resource<List<Movie>>> liveData) {
        ApiRequest.executeWithCallback$default(
                new GetBestRatedMoviesRequest(
                        database.purchasedMovieDao(),
                        carousel.getDataSource() != null ? carousel.getDataSource() : "",
                        0,
                        199,
                        carousel.getFilter() != null ? carousel.getFilter().toQueryParams() : null,
                        4,
                        null
                ),
                new BestRatedMoviesCallback(liveData),
                false,
                2,
                null
        );
    }

    private final void loadMovies(Carousel carousel, MutableLiveData<Resource<List<Movie>>> liveData) {
        GetMoviesRequest getMoviesRequest = new GetMoviesRequest(database.purchasedMovieDao(),
                carousel.getDataSource() != null ? carousel.getDataSource() : "", 0, 199,
                carousel.getFilter() != null ? carousel.getFilter().toQueryParams() : null, 4, null);
        ApiRequest.executeWithCallback$default(getMoviesRequest, new MoviesCallback2(liveData), false, 2, null);
    }

    @Override
    protected void loadData(MutableLiveData<Resource<List<Movie>>> liveData) {
        Intrinsics.checkParameterIsNotNull(liveData, "liveData");
        // Loading is posted first, so observers see it even when the method then throws below.
        liveData.postValue(Resource.Companion.loading());
        String currentQuery = query;
        if (currentQuery != null) {
            Intrinsics.checkExpressionValueIsNotNull(languageCode, "languageCode");
            this.searchMovies(currentQuery, languageCode, liveData);
            return;
        }
        if (Intrinsics.areEqual(adult, true)) {
            if (carousel != null) {
                this.loadAdultMovies(carousel, liveData);
                return;
            }
        }
        String dataSource = carousel != null ? carousel.getDataSource() : null;
        // A blank data source such as "  " is treated the same as a missing one.
        if (dataSource != null && !StringsKt.isBlank((CharSequence) dataSource)) {
            // The slug is matched case-sensitively on a substring; every other slug, including a
            // null one, uses the regular movies request.
            if ((carousel != null ? carousel.getSlug() : null) != null && StringsKt.contains((CharSequence) carousel.getSlug(), (CharSequence) "nejlepe-hodnocene", false)) {
                this.loadBestRatedMovies(carousel, liveData);
            } else {
                this.loadMovies(carousel, liveData);
            }
        } else if (Intrinsics.areEqual(purchased, true)) {
            this.loadPurchasedMovies(liveData);
        } else {
            // Thrown synchronously from loadData after the loading state was already posted.
            throw new IllegalStateException("None of required arguments is provided.");
        }
    }
}
