/*
 * No-argument function that returns the enabled LiveData of the registry reached through
 * MainViewModel.registryOf. It looks up the registry again on each call.
 */
package cz.o2.o2tw.core.viewmodels;

import android.arch.lifecycle.LiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ExtraFlagLiveData extends Lambda implements Function0 {
    final MainViewModel mainViewModel;

    ExtraFlagLiveData(MainViewModel mainViewModel) {
        super(0);
        this.mainViewModel = mainViewModel;
    }

    @Override
    public final LiveData<Boolean> invoke() {
        return MainViewModel.registryOf(this.mainViewModel).getEnabled();
    }
}
