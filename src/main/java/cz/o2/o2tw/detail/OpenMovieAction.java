/*
 * Two-argument Kotlin lambda that resets the movie detail's pending movie to null and then
 * launches the given movie with the given context through PlayerLauncher.
 */
package cz.o2.o2tw.detail;

import android.content.Context;

import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.utils.PlayerLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Clears the pending movie and opens the given movie.
 */
final class OpenMovieAction extends Lambda implements Function2 {

    final MovieDetailFragment presenter;

    public final void openMovie(Context context, Movie movie)
    {
        // The reset comes first, so anything launchMovie triggers already sees no pending movie.
        MovieDetailFragment.setPendingMovie(presenter, null);
        PlayerLauncher.launchMovie$default(PlayerLauncher.INSTANCE, context, movie, false, null, null, 24, null);
    }

    @Override
    public Object invoke(Object context, Object movie)
    {
        this.openMovie((Context)context, (Movie)movie);
        return Unit.INSTANCE;
    }

    OpenMovieAction(MovieDetailFragment presenter)
    {
        super(2);
        this.presenter = presenter;
    }
}
