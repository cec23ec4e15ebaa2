/*
 * Publishes the payment methods from a payment-selection response as a success Resource into the
 * LiveData given by PaymentSelectionLiveData. On failure it publishes an error Resource with the
 * exception message.
 */
package cz.o2.o2tw.carousel2;

import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.core.rest.request.ApiCallback;
import cz.o2.o2tw.core.rest.common.exceptions.ApiException;
import cz.o2.o2tw.core.rest.mediator.responses.GetPaymentSelectionResponse;
import cz.o2.o2tw.common.Resource;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentSelectionCallback extends ApiCallback<GetPaymentSelectionResponse> {
    final MutableLiveData liveData;

    PaymentSelectionCallback(MutableLiveData mutableLiveData) {
        this.liveData = mutableLiveData;
    }

    @Override
    public void onError(ApiException apiException) {
        Intrinsics.checkParameterIsNotNull(apiException, "apiException");
        this.liveData.setValue(Resource.companion.error(apiException.getMessage()));
    }

    @Override
    public void onSuccess(GetPaymentSelectionResponse receiver) {
        // A null response yields success with null data. setValue requires the main thread.
        this.liveData.setValue(Resource.companion.success(receiver != null ? receiver.getPaymentMethods() : null));
    }
}
