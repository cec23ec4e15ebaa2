/*
 * Backs a grid of movies whose source is chosen by the last load call: a DatabaseMovieSource for a
 * carousel id, or a CarouselLiveDataSource for a carousel, a carousel with PVR and VOD flags, or a
 * search query. The movie list LiveData is built lazily by a supplier given this view model, and
 * onStop clears the current source. A load or search call has to come before onStop, or onStop
 * throws UninitializedPropertyAccessException naming mController.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.view.View;

import cz.o2.o2tw.carousel.CarouselLiveDataSource;
import cz.o2.o2tw.carousel.DatabaseMovieSource;
import cz.o2.o2tw.carousel.MovieSource;
import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.unity.Carousel;
import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.common.SingletonHolder;
import cz.o2.o2tw.core.viewmodels.BaseAndroidViewModel;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class MovieGridViewModel extends BaseAndroidViewModel {
    private final Lazy movieListData$delegate;
    /**
     * Null until one of the load or search methods runs; each such call replaces the previous
     * source by plain assignment, without calling clear on it.
     */
    private MovieSource controller;
    private final View.OnClickListener clickListener;
    /**
     * Fetched once in the constructor and reused by the carousel and search sources; loadMovies
     * fetches the database from the holder again instead.
     */
    private final AppDatabase database;

    static final KProperty[] delegatedProperties = new KProperty[]{
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MovieGridViewModel.class),
                    "movieListData", "getMovieListData()Landroid/arch/lifecycle/LiveData;"))};

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    /**
     * The lazy delegate caches the first LiveData, so later load calls do not make this getter
     * return a different instance.
     */
    public final LiveData<Resource<List<Movie>>> getMovieListData() {
        Lazy delegate = this.movieListData$delegate;
        KProperty property = delegatedProperties[0];
        return (LiveData) delegate.getValue();
    }

    public final void loadMovies(int filmCarouselId) {
        SingletonHolder holder = AppDatabase.Companion;
        Application application = this.getApplication();
        Intrinsics.checkExpressionValueIsNotNull(application, "getApplication()");
        AppDatabase database = (AppDatabase) holder.getInstance(application);
        this.controller = new DatabaseMovieSource(database, filmCarouselId);
    }

    public final void loadCarousel(Carousel carousel) {
        Intrinsics.checkParameterIsNotNull(carousel, "carousel");
        // Passes no search text, a null PVR flag and false for VOD, unlike loadCarouselWithFlags
        // which passes both flags through.
        this.controller = new CarouselLiveDataSource(this.database, carousel, (String) null, (Boolean) null, false);
    }

    public final void loadCarouselWithFlags(Carousel carousel, boolean pvrMovies, boolean vodMovies) {
        Intrinsics.checkParameterIsNotNull(carousel, "carousel");
        this.controller = new CarouselLiveDataSource(this.database, carousel, (String) null, pvrMovies, vodMovies);
    }

    public final void searchMovies(String searchQuery) {
        Intrinsics.checkParameterIsNotNull(searchQuery, "searchQuery");
        // No carousel here; the source gets the query string together with a null PVR flag and
        // false for VOD.
        this.controller = new CarouselLiveDataSource(this.database, (Carousel) null, searchQuery, (Boolean) null, false);
    }

    /**
     * Clears whichever source the last load or search call installed.
     */
    @Override
    protected void onStop() {
        MovieSource it = this.controller;
        if (it == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mController");
            throw null;
        } else {
            it.clear();
        }
    }

    public MovieGridViewModel(Application application) {
        super(application);
        Intrinsics.checkParameterIsNotNull(application, "application");
        this.database = AppDatabase.Companion.getInstance(application);
        this.movieListData$delegate = LazyKt.lazy(new MovieGridMoviesSupplier(this));
        this.clickListener = new MovieGridClickListener(this);
    }

    public static final MovieSource getController(MovieGridViewModel model) {
        MovieSource controller = model.controller;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mController");
            throw null;
        }
        return controller;
    }
}
