/*
 * Tracks the purchase status of one movie. initController builds a MoviePurchaseViewModel2 from
 * the app database and the movie's entity id, startPurchase starts its status check, and onCleared
 * stops that check. Purchase status is exposed as LiveData created lazily on first access.
 * initController must run before startPurchase, before the view model is cleared and before any
 * read through getController, because each of these otherwise throws
 * UninitializedPropertyAccessException.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;

import cz.o2.o2tw.programguide.MoviePurchaseViewModel2;
import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.common.SingletonHolder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class AsyncPaymentViewModel extends AndroidViewModel {
    static final KProperty[] delegates;
    private final Lazy purchaseStatusDelegate;
    /**
     * Null until initController runs; each later call replaces it with a controller for the new
     * movie.
     */
    private MoviePurchaseViewModel2 controller;

    /**
     * The lazy delegate makes this LiveData once, so calling initController after the first access
     * does not replace it.
     */
    public final LiveData<Resource<Boolean>> getPurchaseStatusData() {
        Lazy lazyValue = this.purchaseStatusDelegate;
        KProperty propertyRef = delegates[0];
        return (LiveData) lazyValue.getValue();
    }

    /**
     * Gets the database through the SingletonHolder in AppDatabase.Companion using the
     * application, and keys the controller by the movie's entity id; movie must not be null.
     */
    public final void initController(Movie movie) {
        Intrinsics.checkParameterIsNotNull(movie, "movie");
        Object companion = MoviePurchaseViewModel2.Companion;
        SingletonHolder singletonHolder = AppDatabase.Companion;
        Application application = getApplication();
        Intrinsics.checkExpressionValueIsNotNull(application, "getApplication()");
        this.controller = new MoviePurchaseViewModel2((AppDatabase) singletonHolder.getInstance(application), movie.getEntityId());
    }

    public final void startPurchase() {
        MoviePurchaseViewModel2 moviePurchaseViewModel2 = this.controller;
        if (moviePurchaseViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mController");
        }
        moviePurchaseViewModel2.startPurchaseStatusCheck();
    }

    @Override
    protected void onCleared() {
        MoviePurchaseViewModel2 moviePurchaseViewModel2 = this.controller;
        if (moviePurchaseViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mController");
        }
        moviePurchaseViewModel2.stopPurchaseStatusCheck();
        super.onCleared();
    }

    public AsyncPaymentViewModel(Application application) {
        super(application);
        Intrinsics.checkParameterIsNotNull(application, "application");
        this.purchaseStatusDelegate = LazyKt.lazy(new AsyncPaymentStatusProvider(this));
    }

    // Metadata of the lazily delegated property.
    static {
        KProperty[] refArr = new KProperty[1];
        PropertyReference1Impl propertyReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AsyncPaymentViewModel.class), "purchaseStatusData", "getPurchaseStatusData()Landroid/arch/lifecycle/LiveData;");
        Reflection.property1(propertyReference);
        refArr[0] = propertyReference;
        delegates = refArr;
    }

    /**
     * Static reader of the private controller for code outside the instance; it throws
     * UninitializedPropertyAccessException with message mController until initController has run.
     */
    public static final MoviePurchaseViewModel2 getController(AsyncPaymentViewModel receiver) {
        MoviePurchaseViewModel2 moviePurchaseViewModel2 = receiver.controller;
        if (moviePurchaseViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mController");
        }
        return moviePurchaseViewModel2;
    }
}
