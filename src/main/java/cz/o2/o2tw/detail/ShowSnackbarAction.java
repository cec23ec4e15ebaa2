/*
 * Three-argument callback that shows a snackbar with a message and an action label in the
 * coordinator layout of a ProgramDetailFragment3. Tapping the action opens the profile settings
 * screen.
 */
package cz.o2.o2tw.detail;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentActivity;

import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.payment.SnackbarFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ShowSnackbarAction extends Lambda<Unit> implements Function3<FragmentActivity, String, String, Unit> {

    final ProgramDetailFragment3 detailFragment;

    ShowSnackbarAction(ProgramDetailFragment3 detailFragment) {
        super(3);
        this.detailFragment = detailFragment;
    }

    @Override
    public Unit invoke(FragmentActivity activity, String message, String actionText) {
        showSnackbar(activity, message, actionText);
        return Unit.INSTANCE;
    }

    public final void showSnackbar(FragmentActivity activity, String message, String actionText) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(message, "message");
        Intrinsics.checkParameterIsNotNull(actionText, "actionText");
        // A new OpenSettingsProfileAction is made on each call, bound to the activity passed in,
        // so the action opens settings from that same activity. The factory returns the snackbar,
        // which is shown at once.
        SnackbarFactory.instance.showSnackbar(activity, (CoordinatorLayout) detailFragment.findCachedView(ResourceIds.coordinatorLayout), message, actionText, new OpenSettingsProfileAction(activity), null, 0).show();
    }
}
