/*
 * Observer of program-list LiveData that ignores the emitted resource. On each change it calls
 * CarouselViewModel.onSourceChanged for its owner with true.
 */
package cz.o2.o2tw.carousel;

import android.arch.lifecycle.Observer;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.unity.Program;

import java.util.List;

final class ProgramsObserver2 implements Observer<Resource<List<Program>>> {
    final CarouselViewModel owner;

    ProgramsObserver2(CarouselViewModel carouselViewModel) {
        this.owner = carouselViewModel;
    }

    @Override
    public final void onChanged(Resource<List<Program>> resource) {
        CarouselViewModel.onSourceChanged(this.owner, true);
    }
}
