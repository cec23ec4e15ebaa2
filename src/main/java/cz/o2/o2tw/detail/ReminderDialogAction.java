/*
 * Builds and shows the reminder-time dialog for a program. It offers lead times of five minutes,
 * thirty minutes and one hour, keeping only those whose reminder moment is still ahead. Their
 * labels go into a single-choice dialog handled by NotificationReminderItemListener, and the
 * dialog is stored on the fragment before it is shown.
 */
package cz.o2.o2tw.detail;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.common.CacheTimeouts;
import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.payment.DialogFactory;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ReminderDialogAction extends Lambda<Unit> implements Function3<Context, String, Program, Unit> {

    final ProgramDetailFragment3 detailFragment;

    ReminderDialogAction(ProgramDetailFragment3 detailFragment) {
        super(3);
        this.detailFragment = detailFragment;
    }

    @Override
    public Unit invoke(Context context, String title, Program programData) {
        showReminderDialog(context, title, programData);
        return Unit.INSTANCE;
    }

    public final void showReminderDialog(Context context, String title, Program programData) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(programData, "programData");
        List reminderLabels = new ArrayList();
        // mapOf keeps the order of its pairs, so the labels appear from five minutes up to one
        // hour.
        Map<Long, String> reminderOptions = MapsKt.mapOf(TuplesKt.to(CacheTimeouts.instance.getFiveMinutesMillis(), L.getString("detail.program.set.notification.dialog.reminder.5.minutes")), TuplesKt.to(CacheTimeouts.instance.getThirtyMinutesMillis(), L.getString("detail.program.set.notification.dialog.reminder.30.minutes")), TuplesKt.to(CacheTimeouts.instance.getOneHourMillis(), L.getString("detail.program.set.notification.dialog.reminder.1.hour")));
        for (Map.Entry entry : reminderOptions.entrySet()) {
            // An option is kept when the start time minus its lead time is later than now.
            // Example: a program starting in 20 minutes keeps five minutes, which falls 15 minutes
            // ahead. It drops thirty minutes and one hour, which fall 10 and 40 minutes in the
            // past. Options whose label is null are left out as well.
            if (programData.getStart() - ((Number) entry.getKey()).longValue() > System.currentTimeMillis()) {
                String it = (String) entry.getValue();
                if (it != null) {
                    reminderLabels.add(it);

                }
            }
        }

        MaterialDialog.Builder builder = DialogFactory.instance.createBaseDialog(context);
        builder.title(title);
        builder.items(reminderLabels);
        // The callback fires on each tap rather than waiting for a button, and the -1 below starts
        // the list with nothing selected.
        builder.alwaysCallSingleChoiceCallback();
        builder.itemsCallbackSingleChoice(-1, new NotificationReminderItemListener(this, context, reminderLabels));
        // The dialog is stored through the fragment's setter and read back from it; a null read
        // throws before show is reached.
        ProgramDetailFragment3.setDialog(detailFragment, builder.build());
        MaterialDialog dialog = ProgramDetailFragment3.getDialog(detailFragment);
        if (dialog == null) {
            Intrinsics.throwNpe();
        }

        dialog.show();
    }
}
