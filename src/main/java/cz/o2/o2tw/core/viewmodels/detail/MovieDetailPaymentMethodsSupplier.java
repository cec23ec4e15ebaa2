/*
 * Zero-argument function object that returns the movie detail controller's LiveData of payment
 * methods, unfiltered, as opposed to the filtered list that the view model's own payment methods
 * LiveData receives.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import android.arch.lifecycle.LiveData;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.mediator.PaymentMethod;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MovieDetailPaymentMethodsSupplier
    extends Lambda<LiveData<Resource<List<PaymentMethod>>>> implements
    Function0<LiveData<Resource<List<PaymentMethod>>>> {

    final MovieDetailViewModel viewModel;

    MovieDetailPaymentMethodsSupplier(MovieDetailViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public final LiveData<Resource<List<PaymentMethod>>> invoke() {
        // The controller is obtained via the view model accessor on every invocation.
        return MovieDetailViewModel.getController(viewModel).getPaymentMethods();
    }
}
