/*
 * Reacts to the payment dialog's purchase status. An error hides the progress bar and shows the
 * message in the dialog. A true result marks the purchase done, logs a vod_purchased analytics
 * event and dismisses the dialog.
 */
package cz.o2.o2tw.payment;

import android.content.Context;
import android.widget.ProgressBar;

import com.google.firebase.analytics.FirebaseAnalytics;

import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.common.Resource.ResourceObserver;
import cz.o2.o2tw.keyboard.ViewVisibilityKt;

public final class PurchaseCallback extends ResourceObserver<Boolean> {

	final AsyncPaymentDialog dialog;

	PurchaseCallback(AsyncPaymentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onError(int code, String message) {
		ProgressBar progressBar_loading = (ProgressBar) dialog.findCachedView(ResourceIds.progressBar_loading);
		ViewVisibilityKt.makeVisible$default(progressBar_loading, false, 0, 2, null);
		AsyncPaymentDialog.showErrorMessage(dialog, message);
	}

	@Override
	public void onLoading() {

	}

	@Override
	public void onSuccess(Boolean result) {
		// A false or null result changes nothing, so the dialog keeps waiting.
		if (result != null && (boolean) result) {
			AsyncPaymentDialog.setPurchased(dialog, true);
			Context context = dialog.getContext();
			if (context != null) {
				FirebaseAnalytics.getInstance(context).logEvent("vod_purchased", null);
			}
			dialog.dismiss();
		}
	}
}
