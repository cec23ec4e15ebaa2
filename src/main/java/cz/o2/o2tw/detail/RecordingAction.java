/*
 * Zero-argument Kotlin lambda that, when run, hands control to handleRecordingActionOf of the
 * bound MovieDetailFragment and returns Unit.
 */
package cz.o2.o2tw.detail;

import cz.o2.o2tw.core.models.unity.Movie;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RecordingAction extends Lambda implements Function0
{
    final MovieDetailFragment presenter;
    final Boolean isRecording;
    final Movie movie;
    final List programs;

    public final void invokeRecordingAction()
    {
        MovieDetailFragment.handleRecordingActionOf(presenter);
    }

    @Override
    public Object invoke()
    {
        this.invokeRecordingAction();
        return Unit.INSTANCE;
    }

    RecordingAction(MovieDetailFragment presenter, Boolean isRecording, Movie movie, List programs)
    {
        // The references to isRecording, movie and programs are fixed at construction and are not
        // replaced later.
        super(0);
        this.presenter = presenter;
        this.isRecording = isRecording;
        this.movie = movie;
        this.programs = programs;
    }
}
