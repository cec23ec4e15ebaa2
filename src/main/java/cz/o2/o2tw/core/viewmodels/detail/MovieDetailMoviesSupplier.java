/*
 * Zero-argument function object that returns the list of movies the movie detail controller
 * exposes, wrapped in Resource and LiveData.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import android.arch.lifecycle.LiveData;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.unity.Movie;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MovieDetailMoviesSupplier extends Lambda<LiveData<Resource<List<Movie>>>>
    implements Function0<LiveData<Resource<List<Movie>>>> {

    final MovieDetailViewModel viewModel;

    MovieDetailMoviesSupplier(MovieDetailViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public final LiveData<Resource<List<Movie>>> invoke() {
        // The controller is read through the static accessor each time, so no controller reference
        // is kept here.
        return MovieDetailViewModel.getController(viewModel).getMovies();
    }
}
