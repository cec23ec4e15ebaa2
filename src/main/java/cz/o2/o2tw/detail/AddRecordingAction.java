package cz.o2.o2tw.detail;

import android.support.design.widget.BaseTransientBottomBar;

import cz.o2.o2tw.core.models.nangu.PvrProgram;
import cz.o2.o2tw.core.models.view.detail.DetailButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Dismisses the snackbar and adds the recording through the view model.
 */
final class AddRecordingAction extends Lambda implements Function0
{
    final ProgramDetailFragment2 view;
    final DetailButton button;
    final boolean isAvailable;
    final PvrProgram program;
    final long endTime;
    final boolean isRecorded;
    final String imdbId;

    public final void invokeAddRecording()
    {
        // The snackbar is dismissed before the login check so it does not stay over what follows.
        // null means no snackbar is showing.
        BaseTransientBottomBar snackbar = ProgramDetailFragment2.getSnackbar(view);
        if (snackbar != null)
            snackbar.dismiss();
        ProgramDetailFragment2 fragment = view;
        // The view model is read when the action runs, not when it is built, so the reference
        // targets the current one. isRecorded is passed through to the login check.
        ProgramDetailFragment2.runIfLoggedInOf(fragment, isRecorded, new AddRecordingReference(fragment.getViewModel()));
    }

    @Override
    public Object invoke()
    {
        this.invokeAddRecording();
        return Unit.INSTANCE;
    }

    AddRecordingAction(ProgramDetailFragment2 view, DetailButton button, boolean isAvailable, PvrProgram program, long endTime, boolean isRecorded, String imdbId)
    {
        super(0);
        this.view = view;
        this.button = button;
        this.isAvailable = isAvailable;
        this.program = program;
        this.endTime = endTime;
        this.isRecorded = isRecorded;
        this.imdbId = imdbId;
    }
}
