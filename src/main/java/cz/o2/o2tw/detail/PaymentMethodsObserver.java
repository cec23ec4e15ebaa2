/*
 * When a list of payment methods is published for the movie detail fragment, shows a popup menu
 * anchored on the view tagged "purchase_button_tag". Each entry is labelled by
 * PaymentMethodNameMapper, and the view model's payment-method-selected handler receives the
 * chosen entry. A null list shows nothing. The fragment must have both a root view and a context,
 * or a NullPointerException is thrown.
 */
package cz.o2.o2tw.detail;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.view.View;

import cz.o2.o2tw.core.models.mediator.PaymentMethod;
import cz.o2.o2tw.payment.PopupMenuHelper;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class PaymentMethodsObserver<T> implements Observer {
    final MovieDetailFragment fragment;

    public final void onChanged(List<PaymentMethod> paymentMethods) {

        View rootView = this.fragment.getView();
        if (rootView == null) {
            // The root view is checked first, even when the list is null and no menu will be
            // shown.
            Intrinsics.throwNpe();
        }

        View purchaseButton = rootView.findViewWithTag("purchase_button_tag");
        if (paymentMethods != null) {
            PopupMenuHelper popupMenuHelper = PopupMenuHelper.instance;
            Context context = this.fragment.getContext();
            if (context == null) {
                Intrinsics.throwNpe();
            }

            Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
            // Throws if no view carries the purchase button tag, so the button must exist before
            // methods are published.
            Intrinsics.checkExpressionValueIsNotNull(purchaseButton, "purchaseButton");
            popupMenuHelper.showPopupMenu(context, purchaseButton, paymentMethods, PaymentMethodNameMapper.INSTANCE, MovieDetailFragment.getViewModelOf(this.fragment).getPaymentMethodSelectedHandler()).show();
        }

    }

    @Override
    public void onChanged(Object o) {
        // The untyped observer entry point casts its value to List and delegates to the typed
        // overload.
        onChanged((List) o);
    }

    PaymentMethodsObserver(MovieDetailFragment movieDetailFragment) {
        this.fragment = movieDetailFragment;
    }
}
