package cz.o2.o2tw.programguide

import cz.o2.o2tw.common.Resource
import cz.o2.o2tw.core.rest.common.exceptions.ApiException
import cz.o2.o2tw.core.rest.mediator.responses.PaymentResponse
import cz.o2.o2tw.core.rest.request.ApiCallback

/**
 * API callback to handle requests returning [PaymentResponse]
 *
 * @property viewModel ViewModel from which the callback is called
 */
class PaymentCallback(private val viewModel: PaymentViewModel) : ApiCallback<PaymentResponse>() {

    /**
     * postValue lets this callback run off the main thread.
     */
    override fun onError(apiException: ApiException) {
        viewModel.errors.postValue(apiException)
    }

    override fun onSuccess(apiResponse: PaymentResponse?) {
        // A null response is still wrapped as success.
        viewModel.result.postValue(Resource.companion.success(apiResponse))
    }
}
