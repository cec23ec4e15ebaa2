/*
 * Five-argument callback that shows a confirmation dialog with a given title, message and two
 * button labels. The positive button goes through MainActivityDialogListener, which asks a
 * MainActivity host to show recordings. No callback is attached to the negative button. Unlike the
 * reminder dialog, this dialog is not stored on the fragment.
 */
package cz.o2.o2tw.detail;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import cz.o2.o2tw.payment.DialogFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ShowRecordingsDialogAction extends Lambda<Unit> implements Function5<Context, String, String, String, String, Unit> {

    final ProgramDetailFragment2 fragment;

    ShowRecordingsDialogAction(ProgramDetailFragment2 fragment) {
        super(5);
        this.fragment = fragment;
    }


    @Override
    public Unit invoke(Context context, String titleText, String fullMessage, String openRecordingsAction, String dialogCancelAction) {
        showRecordingsDialog(context, titleText, fullMessage, openRecordingsAction, dialogCancelAction);
        return Unit.INSTANCE;
    }

    /**
     * All five arguments must be non-null. The texts are applied in order as title, content,
     * positive label and negative label.
     */
    public final void showRecordingsDialog(Context context, String titleText, String fullMessage, String openRecordingsAction, String dialogCancelAction) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(titleText, "titleText");
        Intrinsics.checkParameterIsNotNull(fullMessage, "fullMessage");
        Intrinsics.checkParameterIsNotNull(openRecordingsAction, "openRecordingsAction");
        Intrinsics.checkParameterIsNotNull(dialogCancelAction, "dialogCancelAction");

        final MaterialDialog.Builder builder = DialogFactory.instance.createBaseDialog(context);
        builder.title(titleText);
        builder.content(fullMessage);
        builder.positiveText(openRecordingsAction);
        builder.negativeText(dialogCancelAction);
        // The listener keeps a reference to this action so that it can reach the fragment later,
        // when the button is pressed.
        builder.onPositive(new MainActivityDialogListener(this));
        MaterialDialog dialog = builder.build();
        dialog.show();
    }
}
