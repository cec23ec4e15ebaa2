/*
 * Receives the dismissal event of the undo snackbar from a recording removal. It always clears the
 * fragment's stored snackbar. For any event code other than 1, it asks the fragment's view model
 * to reload content.
 */
package cz.o2.o2tw.detail;

import android.support.design.widget.Snackbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SnackbarDismissCallback extends Lambda implements Function1 {
    final RemoveRecordingObserver parent;

    public final void onSnackbarAction(int event) {
        ProgramDetailFragment2.setSnackbar(this.parent.fragment, (Snackbar)null);
        if (event != 1) {
            this.parent.fragment.getViewModel().loadContent();
        }

    }

    @Override
    public Object invoke(Object value) {
        // The event arrives boxed as a Number and is unboxed to int.
        this.onSnackbarAction(((Number)value).intValue());
        return Unit.INSTANCE;
    }

    SnackbarDismissCallback(RemoveRecordingObserver observer) {
        super(1);
        this.parent = observer;
    }
}
