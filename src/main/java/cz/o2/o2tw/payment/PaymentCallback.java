/*
 * Observes the payment request for PaymentDialogFragment. The progress bar is shown while loading
 * and hidden on error or success. On success, the response status decides whether the fragment
 * shows an error, waits for an SMS, or completes.
 */
package cz.o2.o2tw.payment;

import android.widget.ProgressBar;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.common.Resource.ResourceObserver;
import cz.o2.o2tw.core.rest.mediator.responses.PaymentResponse;
import cz.o2.o2tw.keyboard.ViewVisibilityKt;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentCallback extends ResourceObserver<PaymentResponse> {
    final PaymentDialogFragment dialog;

    PaymentCallback(PaymentDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLoading() {
        ProgressBar progressBar_loading = (ProgressBar) this.dialog.findCachedViewById(ResourceIds.progressBar_loading);
        Intrinsics.checkExpressionValueIsNotNull((Object) progressBar_loading, "progressBar_loading");
        ViewVisibilityKt.makeVisible$default(progressBar_loading, true, 0, 2, null);
    }

    @Override
    public void onError(int i, String str) {
        // Errors only hide the progress bar; no message is shown from here.
        ProgressBar progressBar_loading = (ProgressBar) this.dialog.findCachedViewById(ResourceIds.progressBar_loading);
        Intrinsics.checkExpressionValueIsNotNull((Object) progressBar_loading, "progressBar_loading");
        ViewVisibilityKt.makeVisible$default(progressBar_loading, false, 0, 2, null);
    }

    @Override
    public void onSuccess(PaymentResponse paymentResponse) {
        ProgressBar progressBar_loading = (ProgressBar) this.dialog.findCachedViewById(ResourceIds.progressBar_loading);
        Intrinsics.checkExpressionValueIsNotNull((Object) progressBar_loading, "progressBar_loading");
        ViewVisibilityKt.makeVisible$default(progressBar_loading, false, 0, 2, null);
        // A null response or a null status stops after the progress bar is hidden, leaving the
        // dialog open with no result set.
        PaymentResponse.Status status = paymentResponse != null ? paymentResponse.getStatus() : null;
        if (status == null) {
            return;
        }
        switch (status) {
            case ERROR:
                // The server's error description is shown as it is, without a localized lookup.
                PaymentDialogFragment.showErrorFor(this.dialog, paymentResponse.getErrorDescription());
                return;
            case ASYNC:
                // In the asynchronous case the result is already OK, and the dialog stays open
                // showing the wait-for-SMS message.
                PaymentDialogFragment.setResult(this.dialog, PaymentDialogFragment.Result.OK);
                PaymentDialogFragment.showInfoFor(this.dialog, L.getString("detail.movie.wait.for.sms.title"), true);
                return;
            case OK:
                PaymentDialogFragment.launchDialog(this.dialog);
                // The result is set before dismiss() so that it is in place when the fragment goes
                // away.
                PaymentDialogFragment.setResult(this.dialog, PaymentDialogFragment.Result.OK);
                this.dialog.dismiss();
                return;
            default:
                return;
        }
    }
}
