package cz.o2.o2tw.detail;

import cz.o2.o2tw.core.models.unity.Program;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The series detail's IMDb button: opens the captured IMDb title through the fragment.
 */
final class ImdbButtonAction extends Lambda implements Function0
{
    final String imdbId;
    final ProgramDetailCallback callback;

    @Override
    public Object invoke()
    {
        this.callback.view.openImdbTitle(this.imdbId);
        return Unit.INSTANCE;
    }

    ImdbButtonAction(String imdbId, ProgramDetailCallback callback, Program program)
    {
        super(0);
        this.imdbId = imdbId;
        this.callback = callback;
    }
}
