/*
 * Zero-argument function object that returns the purchase controller's SingleLiveEvent carrying
 * the payment response, wrapped in Resource, for the movie purchase view model.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.common.SingleLiveEvent;
import cz.o2.o2tw.core.rest.mediator.responses.PaymentResponse;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MoviePurchaseResponseSupplier
    extends Lambda<SingleLiveEvent<Resource<PaymentResponse>>> implements
    Function0<SingleLiveEvent<Resource<PaymentResponse>>> {

    final MoviePurchaseViewModel viewModel;

    MoviePurchaseResponseSupplier(MoviePurchaseViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public final SingleLiveEvent<Resource<PaymentResponse>> invoke() {
        // The controller is obtained through the view model's static accessor on each invocation.
        return MoviePurchaseViewModel.getController(viewModel).getResult();
    }

}
