package cz.o2.o2tw.detail;

import cz.o2.o2tw.core.models.nangu.PvrProgram;
import cz.o2.o2tw.core.models.view.detail.DetailButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A zero-argument action that opens the captured IMDb title through the fragment. The button,
 * flags, program and end time are only stored.
 */
final class ImdbTitleAction extends Lambda implements Function0
{
    final ProgramDetailFragment2 view;
    final DetailButton button;
    final boolean isAvailable;
    final PvrProgram program;
    final long endTime;
    final boolean isRecorded;
    final String imdbId;

    public final void invokeOpenImdbTitle()
    {
        // The IMDb id is fixed at construction and is not rebuilt here.
        ProgramDetailFragment2.openImdbTitleOf(view, imdbId);
    }

    @Override
    public Object invoke()
    {
        this.invokeOpenImdbTitle();
        return Unit.INSTANCE;
    }

    ImdbTitleAction(ProgramDetailFragment2 view, DetailButton button, boolean isAvailable, PvrProgram program, long endTime, boolean isRecorded, String imdbId)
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
