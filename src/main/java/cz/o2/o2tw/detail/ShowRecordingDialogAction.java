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
final class ShowRecordingDialogAction extends Lambda implements Function0
{
    final ProgramDetailFragment2 view;
    final DetailButton button;
    final boolean isRecording;
    final PvrProgram program;
    final long channelId;
    final boolean isPlaying;
    final String text;

    public final void invokeShowRecordingDialog()
    {
        // The snackbar is dismissed before the login check so it does not stay over what follows.
        // null means no snackbar is showing.
        BaseTransientBottomBar snackbar = ProgramDetailFragment2.getSnackbar(view);
        if (snackbar != null)
            snackbar.dismiss();
        ProgramDetailFragment2 fragment = view;
        // The view model is read when the action runs, not when it is built, so the reference
        // targets the current one. isPlaying is passed through to the login check.
        ProgramDetailFragment2.runIfLoggedInOf(fragment, isPlaying, new AddRecordingReference(fragment.getViewModel()));
    }

    @Override
    public Object invoke()
    {
        this.invokeShowRecordingDialog();
        return Unit.INSTANCE;
    }

    ShowRecordingDialogAction(ProgramDetailFragment2 view, DetailButton button, boolean isRecording, PvrProgram program, long channelId, boolean isPlaying, String text)
    {
        super(0);
        this.view = view;
        this.button = button;
        this.isRecording = isRecording;
        this.program = program;
        this.channelId = channelId;
        this.isPlaying = isPlaying;
        this.text = text;
    }
}
