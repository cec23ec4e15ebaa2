/*
 * Resource observer that feeds the movie detail's related movies. onLoading adds loader 2, onError
 * clears the related movies by passing null, and onSuccess casts the result to a list and shows
 * it. Both end states remove loader 2, pairing with the add from onLoading.
 */
package cz.o2.o2tw.detail;

import cz.o2.o2tw.core.models.unity.Movie;

import java.util.List;

/**
 * Observer that updates the related movies of the movie detail.
 */

public final class MovieListCallback extends cz.o2.o2tw.common.Resource.ResourceObserver
{
    final MovieDetailFragment presenter;

    @Override
    public final void onLoading()
    {
        presenter.addLoader(2);
    }

    @Override
    public final void onError(int code, String message)
    {
        MovieDetailFragment.updateRelatedMoviesOf(presenter, (List)null);
        presenter.removeLoader(2);
    }

    public final void onMoviesLoaded(List<Movie> movies)
    {
        MovieDetailFragment.updateRelatedMoviesOf(presenter, movies);
        presenter.removeLoader(2);
    }

    @Override
    public void onSuccess(Object movies)
    {
        this.onMoviesLoaded((List)movies);
    }

    MovieListCallback(MovieDetailFragment presenter)
    {
        this.presenter = presenter;
    }
}
