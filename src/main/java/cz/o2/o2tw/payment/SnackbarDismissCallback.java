/*
 * Passes the snackbar's dismiss event code to a callback when the snackbar is dismissed; a null
 * callback is ignored.
 */
package cz.o2.o2tw.payment;

import android.support.design.widget.Snackbar;

import kotlin.jvm.functions.Function1;

public final class SnackbarDismissCallback extends Snackbar.Callback {

	final Function1 onDismiss;

	SnackbarDismissCallback(Function1 onDismiss) {
		this.onDismiss = onDismiss;
	}

	@Override
	public void onDismissed(Snackbar snackbar, int event) {
		Function1 onDismiss = this.onDismiss;
		if (onDismiss != null) {
			onDismiss.invoke(event);
		}

	}
}
