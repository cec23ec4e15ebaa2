/*
 * Reacts to API errors published for the program detail fragment. A PrvDurationOverLimitException
 * opens the fragment's recordings-full alert. Any other error shows a snackbar with the localized
 * "error.unknown" text on the fragment's cached coordinator layout. The observer keeps the
 * fragment passed at construction and reads its views on each change, so those views must exist
 * when an error arrives.
 */
package cz.o2.o2tw.detail;

import android.arch.lifecycle.Observer;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.core.rest.common.exceptions.ApiException;
import cz.o2.o2tw.core.rest.common.exceptions.PrvDurationOverLimitException;
import cz.o2.o2tw.payment.SnackbarFactory;

import kotlin.jvm.internal.Intrinsics;

final class ApiErrorObserver<T> implements Observer<ApiException> {
    final ProgramDetailFragment2 fragment;

    @Override
    public final void onChanged(final ApiException error) {

        if( error instanceof PrvDurationOverLimitException){
            ProgramDetailFragment2.showRecordingsFullAlertOf(this.fragment);
        }
        else {
            final String message =L.getString("error.unknown");
            // If the localized lookup returns null, no snackbar is shown and the error passes
            // without any message.
            if (message != null) {

                SnackbarFactory snackbarFactory = SnackbarFactory.instance;
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.fragment.findCachedView(ResourceIds.coordinatorLayout);
                // The Kotlin check throws if the cached view lookup returned null, so a missing
                // coordinator layout fails here rather than inside the factory.
                Intrinsics.checkExpressionValueIsNotNull(coordinatorLayout, "coordinatorLayout");
                Intrinsics.checkExpressionValueIsNotNull(message, "it");
                Snackbar snackbar = snackbarFactory.makeSnackbar(
                        coordinatorLayout, message, 0);
                snackbar.show();
            }
        }
    }

    ApiErrorObserver(ProgramDetailFragment2 detailFragment2) {
        this.fragment = detailFragment2;
    }
}
