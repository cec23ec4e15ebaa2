/*
 * After a recording removal is signalled, shows an undo snackbar on the program detail fragment's
 * coordinator layout. The undo action calls the view model's undoRemoveRecording. The dismiss
 * callback clears the fragment's snackbar reference and may reload content. The Void payload
 * carries no data; only the change event matters.
 */
package cz.o2.o2tw.detail;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.payment.SnackbarFactory;

import kotlin.jvm.internal.Intrinsics;

final class RemoveRecordingObserver<T> implements Observer<Void> {
    final ProgramDetailFragment2 fragment;

    @Override
    public final void onChanged(Void aVoid) {
        SnackbarFactory snackbarFactory = SnackbarFactory.instance;
        Context context = this.fragment.getContext();
        if (context == null) {
            // Throws NullPointerException if the fragment has no context.
            Intrinsics.throwNpe();
        }

        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout)this.fragment.findCachedView(ResourceIds.coordinatorLayout);
        Intrinsics.checkExpressionValueIsNotNull(coordinatorLayout, "coordinatorLayout");
        String message = L.getString("snackbar.message.recording.removed");
        if (message == null) {
            // A missing localized text becomes an empty message, so the snackbar still appears
            // with its undo action.
            message = "";
        }

        Snackbar snackbar = snackbarFactory.showUndoSnackbar(context,
                coordinatorLayout, message,
                new UndoRemoveRecordingFunction(this.fragment.getViewModel()),
                new SnackbarDismissCallback(this), 0);
        // The snackbar is stored on the fragment before show(), and SnackbarDismissCallback sets
        // it back to null.
        ProgramDetailFragment2.setSnackbar(this.fragment, snackbar);
        snackbar.show();
    }

    RemoveRecordingObserver(ProgramDetailFragment2 detailFragment2) {
        this.fragment = detailFragment2;
    }
}
