package cz.o2.o2tw.detail;

import cz.o2.o2tw.core.models.nangu.PvrProgram;
import cz.o2.o2tw.core.models.view.detail.DetailButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Removes the recording through the view model.
 */
final class RemoveRecordingAction extends Lambda implements Function0
{
    final ProgramDetailFragment2 view;
    final DetailButton button;
    final boolean isAvailable;
    final PvrProgram program;
    final long endTime;
    final boolean isRecorded;
    final String imdbId;

    /**
     * Unlike the add path, no snackbar is dismissed before this runs.
     */
    public final void invokeRemoveRecording()
    {
        ProgramDetailFragment2 fragment = view;
        // Removal also goes through the login check with isRecorded. The view model is fetched when
        // the action runs, so the reference is bound to the current one.
        ProgramDetailFragment2.runIfLoggedInOf(fragment, isRecorded, new SafeRemoveRecordingReference(fragment.getViewModel()));
    }

    @Override
    public Object invoke()
    {
        this.invokeRemoveRecording();
        return Unit.INSTANCE;
    }

    RemoveRecordingAction(ProgramDetailFragment2 view, DetailButton button, boolean isAvailable, PvrProgram program, long endTime, boolean isRecorded, String imdbId)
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
