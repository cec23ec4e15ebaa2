/*
 * No-argument Kotlin function that hands out the loading-flag LiveData of the controller owned by
 * an AbstractProgramDetailViewModel.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import android.arch.lifecycle.LiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BooleanDataProvider extends Lambda<LiveData<Boolean>> implements Function0<LiveData<Boolean>> {
    @Override
    public final LiveData<Boolean> invoke() {
        return this.viewModel.getController().getLoading();
    }

    BooleanDataProvider(AbstractProgramDetailViewModel viewModel) {
        // Arity 0 declares that invoke takes no arguments.
        super(0);
        this.viewModel = viewModel;
    }

    final AbstractProgramDetailViewModel viewModel;
}
