/*
 * Runs a payment for one content id with one payment method and reports progress through the
 * result event. pay checks whether the method needs the purchase PIN verified. If it does, it
 * verifies the PIN first and hands the parameters on so the payment can follow. If not, it
 * requests the payment at once. Both paths post a loading state before their network call.
 */
package cz.o2.o2tw.programguide;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.common.SingleLiveEvent;
import cz.o2.o2tw.core.models.mediator.PaymentMethod;
import cz.o2.o2tw.core.models.mediator.PaymentMethod.InputParam.InputParamKey;
import cz.o2.o2tw.core.rest.request.ApiRequest;
import cz.o2.o2tw.core.rest.common.exceptions.ApiException;
import cz.o2.o2tw.core.rest.mediator.requests.GetPaymentRequest;
import cz.o2.o2tw.core.rest.mediator.responses.PaymentResponse;
import cz.o2.o2tw.core.rest.nangu.requests.VerifyPurchasePinRequest;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentViewModel {
    private final int contentId;
    private final PaymentMethod paymentMethod;
    private final SingleLiveEvent<Resource<PaymentResponse>> result;
    private final SingleLiveEvent<ApiException> errors;

    public PaymentViewModel(int contentId, PaymentMethod paymentMethod) {
        Intrinsics.checkParameterIsNotNull(paymentMethod, "mPaymentMethod");
        this.contentId = contentId;
        this.paymentMethod = paymentMethod;
        this.errors = new SingleLiveEvent<>();
        this.result = new SingleLiveEvent<>();
    }

    // Accessor used by the purchase PIN verification callback.
    public static final void access$requestPayment(PaymentViewModel viewModel, Map map) {
        viewModel.requestPayment(map);
    }

    public final SingleLiveEvent<ApiException> getErrors() {
        return this.errors;
    }

    /**
     * The method's PIN flag alone picks the path; the parameter map is passed on unchanged either
     * way.
     */
    public final void pay(Map<InputParamKey, String> map) {
        Intrinsics.checkParameterIsNotNull(map, "parameters");
        if (this.paymentMethod.getPurchasePinVerificationRequired()) {
            verifyPinAndPay(map);
        } else {
            requestPayment(map);
        }
    }

    public final SingleLiveEvent<Resource<PaymentResponse>> getResult() {
        return this.result;
    }

    private final void requestPayment(Map<InputParamKey, String> mapParams) {
        // Loading is posted before the request starts, so observers see progress even if the
        // callback answers quickly. postValue also allows calls off the main thread.
        this.result.postValue(Resource.companion.loading());
        // The PaymentCallback receives this view model and handles the response.
        ApiRequest.executeWithCallback$default(new GetPaymentRequest(this.contentId, this.paymentMethod, mapParams), new PaymentCallback(this), false, 2, null);
    }
    private final void verifyPinAndPay(Map<InputParamKey, String> parameters) {
        String str;
        SingleLiveEvent<Resource<PaymentResponse>> resource = this.result;
        Resource.ResourceFactory companion = Resource.companion;
        resource.postValue(companion.loading());
        // A missing PURCHASE_PIN key and a key mapped to null both send an empty PIN to the
        // verification request.
        if (parameters.containsKey(InputParamKey.PURCHASE_PIN)) {
            str = parameters.get(InputParamKey.PURCHASE_PIN);
            if (str == null) {
                str = "";
            }
        } else {
            str = "";
        }
        // The original parameters travel with the callback, so the later payment can reuse them
        // through the accessor above.
        ApiRequest.executeWithCallback$default(new VerifyPurchasePinRequest(str), new ActionCallback(this, parameters), false, 2, null);
    }
}
