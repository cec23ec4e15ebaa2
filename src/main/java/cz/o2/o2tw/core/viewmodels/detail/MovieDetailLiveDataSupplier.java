/*
 * Zero-argument function object that returns the LiveData of the single movie held by the movie
 * detail controller.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import android.arch.lifecycle.LiveData;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.unity.Movie;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MovieDetailLiveDataSupplier extends Lambda<LiveData<Resource<Movie>>>
    implements Function0<LiveData<Resource<Movie>>> {

    final MovieDetailViewModel viewModel;

    MovieDetailLiveDataSupplier(MovieDetailViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public final LiveData<Resource<Movie>> invoke() {
        // The controller is fetched anew on each call rather than stored in this object.
        return MovieDetailViewModel.getController(viewModel).getMovie();
    }

}
