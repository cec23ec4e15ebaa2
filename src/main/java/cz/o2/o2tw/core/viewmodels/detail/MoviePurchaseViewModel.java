/*
 * Runs a movie purchase through a PaymentViewModel controller: prepareMoviePurchase builds it from
 * the movie's entity id and the chosen payment method, and submitPaymentParameters then passes the
 * user's input values to its pay method. Error and purchase-status events are SingleLiveEvents
 * built lazily by suppliers that receive this view model. Paying before preparing throws
 * UninitializedPropertyAccessException naming mController.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;

import cz.o2.o2tw.programguide.PaymentViewModel;
import cz.o2.o2tw.core.models.mediator.PaymentMethod;
import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.core.rest.common.exceptions.ApiException;
import cz.o2.o2tw.core.rest.mediator.responses.PaymentResponse;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.common.SingleLiveEvent;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class MoviePurchaseViewModel extends AndroidViewModel {
    private final Lazy apiExceptionData$delegate;
    private final Lazy purchaseStatusData$delegate;
    /**
     * Set by prepareMoviePurchase and replaced on each later call, so submitted parameters always
     * go to the most recently prepared purchase.
     */
    private PaymentViewModel controller;

    /**
     * Index 0 describes the error getter and index 1 the purchase status getter, matching the
     * lookups below.
     */
    static final KProperty[] delegatedProperties = new KProperty[]{
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MoviePurchaseViewModel.class),
                    "apiExceptionData", "getApiExceptionData()Lcz/o2/o2tw/core/utils/SingleLiveEvent;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MoviePurchaseViewModel.class),
                    "purchaseStatusData", "getPurchaseStatusData()Lcz/o2/o2tw/core/utils/SingleLiveEvent;"))};

    /**
     * The first call runs the supplier and caches its event; later calls return that same event.
     */
    public final SingleLiveEvent<ApiException> getApiExceptionData() {
        Lazy delegate = this.apiExceptionData$delegate;
        KProperty property = delegatedProperties[0];
        return (SingleLiveEvent) delegate.getValue();
    }

    public final void prepareMoviePurchase(Movie movie, PaymentMethod paymentMethod) {
        Intrinsics.checkParameterIsNotNull(movie, "movie");
        Intrinsics.checkParameterIsNotNull(paymentMethod, "paymentMethod");
        this.controller = new PaymentViewModel(movie.getEntityId(), paymentMethod);
    }

    /**
     * Map keys are the payment method's input parameter keys and values the text for each; this
     * method hands the map to pay unchanged.
     */
    public final void submitPaymentParameters(Map<PaymentMethod.InputParam.InputParamKey, String> parameters) {
        Intrinsics.checkParameterIsNotNull(parameters, "parameters");
        PaymentViewModel controller = this.controller;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mController");
            throw null;
        } else {
            controller.pay(parameters);
        }
    }

    /**
     * Cached by the lazy delegate like the error event, so the same status event instance is
     * returned for the life of the view model.
     */
    public final SingleLiveEvent<Resource<PaymentResponse>> getPurchaseStatusData() {
        Lazy delegate = this.purchaseStatusData$delegate;
        KProperty property = delegatedProperties[1];
        return (SingleLiveEvent) delegate.getValue();
    }

    public MoviePurchaseViewModel(Application application) {
        super(application);
        Intrinsics.checkParameterIsNotNull(application, "application");
        this.apiExceptionData$delegate = LazyKt.lazy(new MoviePurchaseErrorSupplier(this));
        this.purchaseStatusData$delegate = LazyKt.lazy(new MoviePurchaseResponseSupplier(this));
    }

    public static final PaymentViewModel getController(MoviePurchaseViewModel model) {
        PaymentViewModel controller = model.controller;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mController");
            throw null;
        }
        return controller;
    }
}
