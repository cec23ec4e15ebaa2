/*
 * Holds the state of a movie detail screen on top of a MovieDetailViewModel2 controller that
 * initController builds from the shared AppDatabase and a movie id. Four LiveData streams (movie,
 * related movies, payment methods, purchase status) are created lazily by supplier objects that
 * receive this view model, and two SingleLiveEvents carry the payment method list and the chosen
 * method. reload and onStop forward to the controller, so initController must run first, otherwise
 * they throw UninitializedPropertyAccessException naming mController. The retry action, payment
 * selection handler and click listener are built once in the constructor.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.view.View;

import cz.o2.o2tw.programguide.MovieDetailViewModel2;
import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.mediator.PaymentMethod;
import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.common.SingleLiveEvent;
import cz.o2.o2tw.common.SingletonHolder;
import cz.o2.o2tw.core.viewmodels.BaseAndroidViewModel;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class MovieDetailViewModel extends BaseAndroidViewModel {
    private final Lazy movieData$delegate;
    private final Lazy relatedMoviesData$delegate;
    private final SingleLiveEvent<List<PaymentMethod>> paymentMethods;
    private final Lazy paymentMethodsData$delegate;
    private final Lazy purchaseStatusData$delegate;
    /**
     * Stays null until initController; every path that reads it checks for null and throws
     * UninitializedPropertyAccessException instead of a NullPointerException.
     */
    private MovieDetailViewModel2 controller;
    private final SingleLiveEvent<PaymentMethod> selectedPaymentMethod;
    private final Function0<Unit> retryAction;
    private final Function1<PaymentMethod, Unit> paymentMethodSelectedHandler;
    private final View.OnClickListener clickListener;

    /**
     * Property metadata for the four lazily built LiveData getters; the index of each entry
     * matches the getter that reads it, 0 for movieData through 3 for purchaseStatusData.
     */
    static final KProperty[] delegatedProperties = new KProperty[]{
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MovieDetailViewModel.class),
                    "movieData", "getMovieData()Landroid/arch/lifecycle/LiveData;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MovieDetailViewModel.class),
                    "relatedMoviesData", "getRelatedMoviesData()Landroid/arch/lifecycle/LiveData;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MovieDetailViewModel.class),
                    "paymentMethodsData", "getPaymentMethodsData()Landroid/arch/lifecycle/LiveData;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MovieDetailViewModel.class),
                    "purchaseStatusData", "getPurchaseStatusData()Landroid/arch/lifecycle/LiveData;"))};

    /**
     * Kotlin lazy runs the supplier only on the first call and returns that same LiveData
     * afterwards, so the instance is fixed once anything has asked for it.
     */
    public final LiveData<Resource<Movie>> getMovieData() {
        Lazy delegate = this.movieData$delegate;
        KProperty property = delegatedProperties[0];
        return (LiveData) delegate.getValue();
    }

    public final LiveData<Resource<List<Movie>>> getRelatedMoviesData() {
        Lazy delegate = this.relatedMoviesData$delegate;
        KProperty property = delegatedProperties[1];
        return (LiveData) delegate.getValue();
    }

    public final SingleLiveEvent<PaymentMethod> getSelectedPaymentMethod() {
        return this.selectedPaymentMethod;
    }

    public final SingleLiveEvent<List<PaymentMethod>> getPaymentMethods() {
        return this.paymentMethods;
    }

    public final LiveData<Resource<List<PaymentMethod>>> getPaymentMethodsData() {
        Lazy delegate = this.paymentMethodsData$delegate;
        KProperty property = delegatedProperties[2];
        return (LiveData) delegate.getValue();
    }

    /**
     * Cached like the other lazy getters; the Boolean and Long pair inside the resource comes from
     * the supplier, not from this class.
     */
    public final LiveData<Resource<Pair<Boolean, Long>>> getPurchaseStatusData() {
        Lazy delegate = this.purchaseStatusData$delegate;
        KProperty property = delegatedProperties[3];
        return (LiveData) delegate.getValue();
    }

    /**
     * Asks the controller to refresh the purchase state; calling it before initController throws
     * UninitializedPropertyAccessException.
     */
    public final void reload() {
        MovieDetailViewModel2 controller = this.controller;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mController");
            throw null;
        } else {
            controller.refreshPurchaseState();
        }
    }

    public final Function0<Unit> getRetryAction() {
        return this.retryAction;
    }

    public final Function1<PaymentMethod, Unit> getPaymentMethodSelectedHandler() {
        return this.paymentMethodSelectedHandler;
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    /**
     * Replaces any earlier controller with one for movieId; the database comes from the
     * AppDatabase.Companion holder keyed by the application, and checkExpressionValueIsNotNull
     * throws if getApplication returned null.
     */
    public final void initController(int movieId) {
        SingletonHolder holder = AppDatabase.Companion;
        Application application = this.getApplication();
        Intrinsics.checkExpressionValueIsNotNull(application, "getApplication()");
        AppDatabase database = (AppDatabase) holder.getInstance(application);
        this.controller = new MovieDetailViewModel2(database, movieId);
    }

    /**
     * On stop the controller refreshes movies and expiration, so a screen stopped before
     * initController throws here.
     */
    @Override
    protected void onStop() {
        MovieDetailViewModel2 controller = this.controller;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mController");
            throw null;
        } else {
            controller.refreshMoviesAndExpiration();
        }
    }

    public MovieDetailViewModel(Application application) {
        super(application);
        Intrinsics.checkParameterIsNotNull(application, "application");
        // LazyKt.lazy does not call the supplier here; it runs on the first getter call.
        this.movieData$delegate = LazyKt.lazy(new MovieDetailLiveDataSupplier(this));
        this.relatedMoviesData$delegate = LazyKt.lazy(new MovieDetailMoviesSupplier(this));
        this.paymentMethodsData$delegate = LazyKt.lazy(new MovieDetailPaymentMethodsSupplier(this));
        this.purchaseStatusData$delegate = LazyKt.lazy(new MovieDetailDurationSupplier(this));
        // Both events are created here and exposed as-is by their getters, so observers and
        // writers share the same instances.
        this.paymentMethods = new SingleLiveEvent<>();
        this.selectedPaymentMethod = new SingleLiveEvent<>();
        this.retryAction = new MovieDetailPublishAction(this);
        this.paymentMethodSelectedHandler = new MovieDetailPaymentSelector(this);
        this.clickListener = new MovieDetailClickListener(this);
    }

    /**
     * Static accessor with the same uninitialized check, letting code that holds only a
     * MovieDetailViewModel reach its private controller.
     */
    public static final MovieDetailViewModel2 getController(MovieDetailViewModel model) {
        MovieDetailViewModel2 controller = model.controller;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mController");
            throw null;
        }
        return controller;
    }
}
