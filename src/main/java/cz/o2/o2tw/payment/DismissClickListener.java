/*
 * Click listener for the payment dialog's neutral button; it dismisses the dialog as not
 * purchased.
 */
package cz.o2.o2tw.payment;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

	final AsyncPaymentDialog dialog;

	DismissClickListener(AsyncPaymentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		AsyncPaymentDialog.onCloseClicked(this.dialog);
	}
}
