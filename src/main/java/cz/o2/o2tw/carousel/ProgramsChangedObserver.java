/*
 * Observer of program list resources that makes its CarouselViewModel recompute on each change,
 * passing false. The new value itself is not used.
 */
package cz.o2.o2tw.carousel;

import android.arch.lifecycle.Observer;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.unity.Program;

import java.util.List;

final class ProgramsChangedObserver implements Observer<Resource<? extends List<? extends Program>>> {
    final CarouselViewModel viewModel;

    ProgramsChangedObserver(CarouselViewModel carouselViewModel) {
        this.viewModel = carouselViewModel;
    }

    public final void onChanged(Resource<? extends List<? extends Program>> it) {
        CarouselViewModel.onSourceChanged(this.viewModel, false);
    }
}
