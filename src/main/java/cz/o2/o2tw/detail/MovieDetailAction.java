/*
 * Two-argument Kotlin lambda that replaces the fragment in the movie detail's host activity with a
 * MovieGridFragment built from the given title and the movie's entity id.
 */
package cz.o2.o2tw.detail;

import cz.o2.o2tw.activities.base.FragmentReplacer;
import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.fragments.MovieGridFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Opens a movie grid for the given movie and title in the host activity.
 */
final class MovieDetailAction extends Lambda<Unit> implements Function2<Movie, String, Unit>
{
    final MovieDetailFragment presenter;

    @Override
    public final Unit invoke(Movie movie, String title)
    {
        // With no host activity, nothing is replaced and invoke returns null instead of Unit.
        FragmentReplacer host = MovieDetailFragment.getHostActivity(presenter);
        if(host != null)
        {
            // movie must be non-null here, and only its entity id reaches the grid.
            FragmentReplacer.FragmentReplacerDefaults.replaceFragment(host, MovieGridFragment.Companion.newInstance(title, movie.getEntityId()), 0, 0, false, true, 14, null);
            return Unit.INSTANCE;
        }
        return null;
    }

    MovieDetailAction(MovieDetailFragment presenter)
    {
        super(2);
        this.presenter = presenter;
    }
}
