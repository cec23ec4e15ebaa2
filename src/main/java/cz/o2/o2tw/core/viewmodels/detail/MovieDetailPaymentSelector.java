/*
 * One-argument function object that stores a chosen payment method in the view model's
 * selected-payment LiveData.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import cz.o2.o2tw.core.models.mediator.PaymentMethod;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MovieDetailPaymentSelector extends Lambda implements Function1 {

    final MovieDetailViewModel viewModel;

    MovieDetailPaymentSelector(MovieDetailViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public final void selectPaymentMethod(PaymentMethod paymentMethod) {
        // A null argument makes this throw before the LiveData is touched.
        Intrinsics.checkParameterIsNotNull(paymentMethod, "paymentMethod");
        // LiveData.setValue must be called on the main thread; postValue would be needed from a
        // background thread.
        viewModel.getSelectedPaymentMethod().setValue(paymentMethod);
    }

    @Override
    public Object invoke(Object o) {
        // An argument that is not a PaymentMethod fails here with ClassCastException.
        selectPaymentMethod((PaymentMethod) o);
        return Unit.INSTANCE;
    }

}
