/*
 * Zero-argument function object that returns the purchase controller's SingleLiveEvent of API
 * errors for the movie purchase view model.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import cz.o2.o2tw.common.SingleLiveEvent;
import cz.o2.o2tw.core.rest.common.exceptions.ApiException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MoviePurchaseErrorSupplier extends Lambda<SingleLiveEvent<ApiException>> implements
    Function0<SingleLiveEvent<ApiException>> {

    final MoviePurchaseViewModel viewModel;

    MoviePurchaseErrorSupplier(MoviePurchaseViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public final SingleLiveEvent<ApiException> invoke() {
        // The controller is resolved from the view model on every call, not cached here.
        return MoviePurchaseViewModel.getController(viewModel).getErrors();
    }

}
