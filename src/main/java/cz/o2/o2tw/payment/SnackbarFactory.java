/*
 * Creates snackbars on a coordinator layout with a colored action button, an action callback and a
 * dismiss callback. showUndoSnackbar supplies the localized undo label and delegates to
 * showSnackbar, which builds on makeSnackbar.
 */
package cz.o2.o2tw.payment;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SnackbarFactory {

	public static final SnackbarFactory instance = new SnackbarFactory();

	private SnackbarFactory() {
	}

	public final Snackbar showUndoSnackbar(Context context, CoordinatorLayout coordinatorLayout, String message, Function0<Unit> action, Function1<? super Integer, Unit> onDismiss, int duration) {
		String undoText = L.getString("snackbar.action.undo");
		// A missing translation leaves the undo button with an empty label.
		if (undoText == null) {
			undoText = "";
		}

		return this.showSnackbar(context, coordinatorLayout, message, undoText, action, onDismiss, duration);
	}

	public final Snackbar showSnackbar(Context context, CoordinatorLayout coordinatorLayout, String message, String actionText, Function0<Unit> action, Function1<? super Integer, Unit> onDismiss, int duration) {
		// Both callbacks are wrapped in listeners that check for null, so action and onDismiss may
		// be null. The snackbar is returned without show() being called.
		Snackbar snackbar = this.makeSnackbar(coordinatorLayout, message, duration).setActionTextColor(ContextCompat.getColor(context, R.color.cornflowerBlue)).addCallback(new SnackbarDismissCallback(onDismiss)).setAction(actionText, new SnackbarActionListener(action));
		return snackbar;
	}

	public final Snackbar makeSnackbar(CoordinatorLayout coordinatorLayout, String message, int duration) {
		Snackbar snackbar = Snackbar.make(coordinatorLayout, message, duration);
		return snackbar;
	}

}
