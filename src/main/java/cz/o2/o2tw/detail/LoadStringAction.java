package cz.o2.o2tw.detail;

import cz.o2.o2tw.core.models.unity.Movie;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument Kotlin lambda that, when run, shows its stored text as a toast on the bound
 * MovieDetailFragment and returns Unit.
 */
final class LoadStringAction extends Lambda implements Function0
{
    /**
     * The message is fixed at construction, so every run shows the same text.
     */
    final String text;
    final MovieDetailFragment presenter;
    final Boolean isRecording;
    final Movie movie;
    final List programs;

    public final void invokeLoadString()
    {
        MovieDetailFragment.showToastOf(presenter, text);
    }

    @Override
    public Object invoke()
    {
        this.invokeLoadString();
        return Unit.INSTANCE;
    }

    LoadStringAction(String text, MovieDetailFragment presenter, Boolean isRecording, Movie movie, List programs)
    {
        // super(0) declares the lambda's arity, which matches Function0.
        super(0);
        this.text = text;
        this.presenter = presenter;
        this.isRecording = isRecording;
        this.movie = movie;
        this.programs = programs;
    }
}
