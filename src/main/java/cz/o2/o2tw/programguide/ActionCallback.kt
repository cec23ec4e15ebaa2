package cz.o2.o2tw.programguide

import cz.o2.o2tw.core.models.mediator.PaymentMethod
import cz.o2.o2tw.core.rest.common.exceptions.ApiException
import cz.o2.o2tw.core.rest.request.ApiCallback

/**
 * API callback to handle requests with no data, but with specific method
 *
 * @property viewModel ViewModel from which the callback is called
 * @param params Parameters submitted after a successful request
 */
class ActionCallback(private val viewModel: PaymentViewModel, private val params: Map<PaymentMethod.InputParam.InputParamKey, String>)
    : ApiCallback<Void>() {

    override fun onError(apiException: ApiException) {
        viewModel.errors.postValue(apiException)
    }

    /**
     * The request returns no body; success only forwards the params given at construction.
     */
    override fun onSuccess(v: Void?) {
        PaymentViewModel.`access$requestPayment`(viewModel, params)
    }
}
