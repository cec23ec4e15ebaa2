package cz.o2.o2tw.detail;

import cz.o2.o2tw.core.models.nangu.PvrProgram;
import cz.o2.o2tw.core.models.view.detail.DetailButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A zero-argument action that shows the captured text through the fragment. The button, flags,
 * program and channel are only stored.
 */
final class ShowStringAction extends Lambda implements Function0
{
    final ProgramDetailFragment2 view;
    final DetailButton button;
    final boolean isRecording;
    final PvrProgram program;
    final long channelId;
    final boolean isPlaying;
    final String text;

    public final void invokeShowString()
    {
        // The text is fixed at construction and is not rebuilt here.
        ProgramDetailFragment2.showMessageOf(view, text);
    }

    @Override
    public Object invoke()
    {
        this.invokeShowString();
        return Unit.INSTANCE;
    }

    ShowStringAction(ProgramDetailFragment2 view, DetailButton button, boolean isRecording, PvrProgram program, long channelId, boolean isPlaying, String text)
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
