/*
 * Observer of PvrProgram list resources that calls CarouselViewModel.onSourceChanged with false on
 * each change. It makes the same call as ProgramsChangedObserver and ignores the value.
 */
package cz.o2.o2tw.carousel;

import android.arch.lifecycle.Observer;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.nangu.PvrProgram;

import java.util.List;

final class ProgramsRefreshObserver implements Observer<Resource<? extends List<? extends PvrProgram>>> {
    final CarouselViewModel viewModel;

    ProgramsRefreshObserver(CarouselViewModel carouselViewModel) {
        this.viewModel = carouselViewModel;
    }

    public final void onChanged(Resource<? extends List<? extends PvrProgram>> it) {
        CarouselViewModel.onSourceChanged(this.viewModel, false);
    }
}
