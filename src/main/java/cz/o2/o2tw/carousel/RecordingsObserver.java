/*
 * Observer of recordings LiveData that ignores the emitted resource. On every change it calls
 * CarouselViewModel.onSourceChanged for its owner with true.
 */
package cz.o2.o2tw.carousel;

import android.arch.lifecycle.Observer;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.nangu.PvrProgram;

import java.util.List;

final class RecordingsObserver implements Observer<Resource<List<PvrProgram>>> {
    final CarouselViewModel owner;

    RecordingsObserver(CarouselViewModel carouselViewModel) {
        this.owner = carouselViewModel;
    }

    @Override
    public final void onChanged(Resource<List<PvrProgram>> resource) {
        CarouselViewModel.onSourceChanged(this.owner, true);
    }
}
