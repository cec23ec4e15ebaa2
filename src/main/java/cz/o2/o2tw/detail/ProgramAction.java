package cz.o2.o2tw.detail;

import cz.o2.o2tw.core.models.nangu.PvrProgram;
import cz.o2.o2tw.core.models.view.detail.DetailButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Removes the recording through the view model.
 */
final class ProgramAction extends Lambda implements Function0
{
    final ProgramDetailFragment2 view;
    final DetailButton button;
    final boolean isRecording;
    final PvrProgram program;
    final long channelId;
    final boolean isPlaying;
    final String text;

    /**
     * Unlike the add path, no snackbar is dismissed before this runs.
     */
    public final void invokeProgramAction()
    {
        ProgramDetailFragment2 fragment = view;
        // Removal also goes through the login check with isPlaying. The view model is fetched when
        // the action runs, so the reference is bound to the current one.
        ProgramDetailFragment2.runIfLoggedInOf(fragment, isPlaying, new SafeRemoveRecordingReference(fragment.getViewModel()));
    }

    @Override
    public Object invoke()
    {
        this.invokeProgramAction();
        return Unit.INSTANCE;
    }

    ProgramAction(ProgramDetailFragment2 view, DetailButton button, boolean isRecording, PvrProgram program, long channelId, boolean isPlaying, String text)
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
