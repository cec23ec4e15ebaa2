/*
 * Click handler holding a PaymentDialog; each click calls PaymentDialog.cancelDialog on that
 * dialog.
 */
package cz.o2.o2tw.payment;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final PaymentDialog dialog;

    ConfirmClickListener(PaymentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PaymentDialog.cancelDialog(this.dialog);
    }
}
