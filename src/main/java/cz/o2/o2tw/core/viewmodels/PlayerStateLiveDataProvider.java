package cz.o2.o2tw.core.viewmodels;

import android.arch.lifecycle.LiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument supplier of the cast state's connection LiveData: a connected cast session is the
 * active one.
 */
final class PlayerStateLiveDataProvider extends Lambda<LiveData<Boolean>> implements Function0<LiveData<Boolean>> {
    final O2PlayerFragmentViewModel viewModel;

    PlayerStateLiveDataProvider(O2PlayerFragmentViewModel o2PlayerFragmentViewModel) {
        super(0);
        this.viewModel = o2PlayerFragmentViewModel;
    }

    @Override
    public final LiveData<Boolean> invoke() {
        return O2PlayerFragmentViewModel.getCastState(this.viewModel).getConnected();
    }
}
