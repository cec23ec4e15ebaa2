/*
 * Positive-button callback for the dialog built by ShowRecordingsDialogAction. It finds the host
 * of that action's ProgramDetailFragment2 and, when the host is a MainActivity, asks it to show
 * recordings.
 */
package cz.o2.o2tw.detail;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import cz.o2.o2tw.activities.MainActivity;
import cz.o2.o2tw.activities.base.FragmentReplacer;
import kotlin.jvm.internal.Intrinsics;

final class MainActivityDialogListener implements MaterialDialog.SingleButtonCallback {

    final ShowRecordingsDialogAction owner;

    MainActivityDialogListener(ShowRecordingsDialogAction owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        Intrinsics.checkParameterIsNotNull(dialog, "<anonymous parameter 0>");
        Intrinsics.checkParameterIsNotNull(which, "<anonymous parameter 1>");
        FragmentReplacer replacer = ProgramDetailFragment2.getDetailActivity(owner.fragment);
        // Any other host type, or a null host, makes the click do nothing here.
        MainActivity activity = replacer instanceof MainActivity ? (MainActivity) replacer : null;
        if (activity != null) {
            activity.showRecordings();
        }
    }
}
