/*
 * Runs a snackbar action callback when the action is clicked; a null action makes the click do
 * nothing.
 */
package cz.o2.o2tw.payment;

import android.view.View;

import kotlin.jvm.functions.Function0;

final class SnackbarActionListener implements View.OnClickListener {
	
	final Function0 action;
	
	SnackbarActionListener(Function0 action) {
		this.action = action;
	}
	
	@Override
	public final void onClick(View view) {
		Function0 action = this.action;
		if (action != null) {
			action.invoke();
		}
		
	}
}
