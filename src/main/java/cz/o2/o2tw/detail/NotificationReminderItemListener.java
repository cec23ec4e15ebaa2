/*
 * Single-choice callback for the dialog built by ReminderDialogAction. On a pick it schedules a
 * reminder through the fragment's ProgramDetailViewModel, passing the application context, an
 * Intent aimed at NotificationActionReceiver and the chosen index. It then shows a snackbar naming
 * the chosen label. The label list is the same list the dialog displays, so the index read from it
 * matches the tapped item.
 */
package cz.o2.o2tw.detail;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.core.viewmodels.detail.ProgramDetailViewModel;
import cz.o2.o2tw.payment.SnackbarFactory;
import cz.o2.o2tw.services.NotificationActionReceiver;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

final class NotificationReminderItemListener implements MaterialDialog.ListCallbackSingleChoice {

    final ReminderDialogAction owner;
    final Context context;
    final List reminderLabels;

    NotificationReminderItemListener(ReminderDialogAction owner, Context context, List reminderLabels) {
        this.owner = owner;
        this.context = context;
        this.reminderLabels = reminderLabels;
    }

    /**
     * selectedTheme is the position of the tapped item in the dialog's list, for example 0 for the
     * first label shown.
     */
    @Override
    public final boolean onSelection(MaterialDialog dialog, View view, int selectedTheme, CharSequence text) {
        ProgramDetailViewModel viewModel = ProgramDetailFragment3.getViewModel(owner.detailFragment);
        Context context = this.context;
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
        final Context context1 = this.context;
        Intrinsics.checkExpressionValueIsNotNull(context1, "context");
        final Context applicationContext1 = context1.getApplicationContext();
        final Intent intent = new Intent(applicationContext1, NotificationActionReceiver.class);
        viewModel.scheduleReminder(applicationContext, intent, selectedTheme);
        // The label at that position fills the placeholder of the confirmation text. The snackbar
        // appears in the fragment's coordinator layout only when L.getString returns non-null.
        String addedReminderText = L.getString("notification.program.set.placeholder", reminderLabels.get(selectedTheme));
        if (addedReminderText != null) {
            String it = addedReminderText;
            SnackbarFactory.instance.makeSnackbar((CoordinatorLayout) owner.detailFragment.findCachedView(ResourceIds.coordinatorLayout), it, 0).show();
        }
        // Returning true lets the dialog accept the selection.
        return true;
    }
}
