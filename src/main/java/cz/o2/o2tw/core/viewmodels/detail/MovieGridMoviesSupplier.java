/*
 * Zero-argument function object that returns the movie grid controller's movie list LiveData
 * wrapped in Resource.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import android.arch.lifecycle.LiveData;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.unity.Movie;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MovieGridMoviesSupplier extends Lambda<LiveData<Resource<List<Movie>>>>
    implements Function0<LiveData<Resource<List<Movie>>>> {

    final MovieGridViewModel viewModel;

    MovieGridMoviesSupplier(MovieGridViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public final LiveData<Resource<List<Movie>>> invoke() {
        // The controller is looked up via the static accessor each time invoke runs.
        return MovieGridViewModel.getController(viewModel).getMovies();
    }

}
