/*
 * Gathers the data for one movie's detail screen, keyed by the id given at construction. There are
 * four repositories: the movie itself, related movies, payment methods and purchased movies. Their
 * LiveData are captured once in the constructor. The purchased list is mapped through
 * MovieExpirationMapper into a purchased flag and expiration time. The refresh methods choose
 * which repositories reload; each refreshed repository pushes new values into the LiveData already
 * handed out.
 */
package cz.o2.o2tw.programguide;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;

import cz.o2.o2tw.carousel2.MovieDetailLiveData;
import cz.o2.o2tw.carousel2.PaymentSelectionLiveData;
import cz.o2.o2tw.carousel2.PurchasedMoviesLiveData;
import cz.o2.o2tw.carousel2.RelatedMoviesLiveData;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.mediator.PaymentMethod;
import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.core.rest.nangu.requests.GetPurchasedMoviesRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class MovieDetailViewModel2 {
    private final PaymentSelectionLiveData paymentMethodRepository;
    private final MovieDetailLiveData movieRepository;
    private final RelatedMoviesLiveData movieListRepository;
    private final PurchasedMoviesLiveData purchaseRepository;
    private final LiveData<Resource<Movie>> movie;
    private final LiveData<Resource<List<Movie>>> movies;
    private final LiveData<Resource<List<PaymentMethod>>> paymentMethods;
    private final LiveData<Resource<Pair<Boolean, Long>>> expiration;

    /**
     * The id goes to the movie, related-movies and payment repositories and to the expiration
     * mapper. The purchased-movies repository takes only the database and serves the whole
     * purchased list.
     */
    public MovieDetailViewModel2(AppDatabase database, int i) {
        Intrinsics.checkParameterIsNotNull(database, "database");
        this.movieRepository = new MovieDetailLiveData(database, i);
        this.movieListRepository = new RelatedMoviesLiveData(database, i);
        this.paymentMethodRepository = new PaymentSelectionLiveData(i);
        this.purchaseRepository = new PurchasedMoviesLiveData(database);
        this.movie = this.movieRepository.getLiveData();
        this.movies = this.movieListRepository.getLiveData();
        this.paymentMethods = this.paymentMethodRepository.getLiveData();
        // The mapping runs on each purchased-list emission and picks out this movie by id, so
        // expiration follows purchase refreshes.
        LiveData map = Transformations.map(this.purchaseRepository.getLiveData(), new MovieExpirationMapper(i));
        Intrinsics.checkExpressionValueIsNotNull(map, "Transformations.map(mPur…rationTime ?: 0L))\n    })");
        this.expiration = map;
    }

    public final LiveData<Resource<Movie>> getMovie() {
        return movie;
    }


    public final LiveData<Resource<List<PaymentMethod>>> getPaymentMethods() {
        return paymentMethods;
    }


    /**
     * Reads the current payment-methods value synchronously, so it returns null until that
     * LiveData holds a value with data.
     */
    public final List<PaymentMethod> getFilteredPaymentMethods() {
        List<PaymentMethod> paymentMethods;
        Resource paymentMethods2 = this.paymentMethods.getValue();
        if (paymentMethods2 == null || (paymentMethods = (List<PaymentMethod>) paymentMethods2.getData()) == null) {
            paymentMethods = null;
        } else {
            Collection arrayList = new ArrayList();
            for (Object next : paymentMethods) {
                // Only marketing-code methods are removed; for example, four methods with one
                // marketing code give a new list of three in the original order.
                if (((PaymentMethod) next).getServiceCode() != PaymentMethod.ServiceCode.MARKETING_CODE) {
                    arrayList.add(next);
                }
            }
            paymentMethods = (List) arrayList;
        }
        return paymentMethods;
    }

    public final LiveData<Resource<Pair<Boolean, Long>>> getExpiration() {
        return this.expiration;
    }


    public final LiveData<Resource<List<Movie>>> getMovies() {
        return this.movies;
    }


    /**
     * Reloads all four repositories, unlike the narrower refresh methods below.
     */
    public final void refreshAll() {
        this.movieRepository.refresh();
        this.movieListRepository.refresh();
        this.paymentMethodRepository.refresh();
        this.purchaseRepository.refresh();
    }

    /**
     * The purchased-movies request's one-shot force flag is set first, so the refresh bypasses the
     * cache.
     */
    public final void refreshPurchaseState() {
        GetPurchasedMoviesRequest.Companion.getFlag().set(true);
        this.purchaseRepository.refresh();
    }

    /**
     * Skips the movie and payment repositories and reloads only related movies and the purchase
     * list that feeds expiration.
     */
    public final void refreshMoviesAndExpiration() {
        this.movieListRepository.refresh();
        this.purchaseRepository.refresh();
    }
}
