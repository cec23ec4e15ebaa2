/*
 * Observer for API errors in the payment dialog. It passes false to makeVisible for the loading
 * progress bar, then shows a localized error message chosen by the exception's type.
 */
package cz.o2.o2tw.payment;

import android.arch.lifecycle.Observer;
import android.widget.ProgressBar;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.core.rest.common.exceptions.ApiException;
import cz.o2.o2tw.core.rest.common.exceptions.ConnectionFailedException;
import cz.o2.o2tw.core.rest.common.exceptions.PurchasePinInvalidException;
import cz.o2.o2tw.keyboard.ViewVisibilityKt;
import kotlin.jvm.internal.Intrinsics;

final class ErrorObserver implements Observer<ApiException> {
    final PaymentDialogFragment dialog;

    ErrorObserver(PaymentDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(ApiException apiException) {
        ProgressBar progressBar_loading = (ProgressBar) this.dialog.findCachedViewById(ResourceIds.progressBar_loading);
        Intrinsics.checkExpressionValueIsNotNull((Object) progressBar_loading, "progressBar_loading");
        ViewVisibilityKt.makeVisible$default(progressBar_loading, false, 0, 2, null);
        // An invalid purchase PIN and a failed connection each get their own message. Any other
        // exception, including a null value, falls back to the unknown-error string.
        PaymentDialogFragment.showErrorFor(this.dialog, L.getString(apiException instanceof PurchasePinInvalidException ? "detail.movie.invalid.purchase.pin.title" : apiException instanceof ConnectionFailedException ? "error.connection.failed" : "error.unknown"));
    }
}
