/*
 * Runnable that calls dismiss() on the held PaymentDialogFragment each time it is run.
 */
package cz.o2.o2tw.payment;

final class DismissRunnable implements Runnable {
    final PaymentDialogFragment dialog;

    DismissRunnable(PaymentDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        this.dialog.dismiss();
    }
}
