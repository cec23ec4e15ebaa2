/*
 * Zero-argument function object that returns the movie detail controller's expiration LiveData, a
 * Resource wrapping a Boolean and Long pair.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import android.arch.lifecycle.LiveData;

import cz.o2.o2tw.common.Resource;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MovieDetailDurationSupplier extends Lambda<LiveData<Resource<Pair<Boolean, Long>>>>
    implements Function0<LiveData<Resource<Pair<Boolean, Long>>>> {

    final MovieDetailViewModel viewModel;

    MovieDetailDurationSupplier(MovieDetailViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public final LiveData<Resource<Pair<Boolean, Long>>> invoke() {
        // The controller is resolved through the view model's static accessor on each invoke.
        return MovieDetailViewModel.getController(viewModel).getExpiration();
    }
}
