/*
 * Click handler holding a PaymentDialog; each click calls PaymentDialog.submitDialog on that
 * dialog.
 */
package cz.o2.o2tw.payment;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final PaymentDialog dialog;

    CancelClickListener(PaymentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PaymentDialog.submitDialog(this.dialog);
    }
}
