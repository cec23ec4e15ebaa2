/*
 * Handles the result of the payment dialog opened by PaymentMethodObserver. Only an OK result
 * acts. An SMS payment opens the fragment's asynchronous payment dialog, and any other service
 * code asks the movie view model to reload. The fragment is reached through the parent observer's
 * field.
 */
package cz.o2.o2tw.detail;

import cz.o2.o2tw.core.models.mediator.PaymentMethod;
import cz.o2.o2tw.payment.PaymentDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PaymentSelectionCallback extends Lambda implements Function1 {
    final PaymentMethodObserver parent;
    final PaymentMethod paymentMethod;

    public final void onPaymentResult(PaymentDialogFragment.Result it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Results other than OK leave the screen as it is.
        if (it == PaymentDialogFragment.Result.OK) {

            // Service codes are compared by reference, so only the SMS constant takes the async
            // dialog path.
            if (this.paymentMethod.getServiceCode() == PaymentMethod.ServiceCode.SMS) {
                MovieDetailFragment.showAsyncPaymentDialogOf(this.parent.fragment);
            } else {
                MovieDetailFragment.getViewModelOf(this.parent.fragment).reload();
            }
        }

    }

    @Override
    public Object invoke(Object value) {
        // The untyped Kotlin function entry casts its argument to the dialog Result type and
        // returns Unit.
        this.onPaymentResult((PaymentDialogFragment.Result)value);
        return Unit.INSTANCE;
    }

    PaymentSelectionCallback(PaymentMethodObserver observer, PaymentMethod paymentMethod) {
        super(1);
        this.parent = observer;
        this.paymentMethod = paymentMethod;
    }
}
