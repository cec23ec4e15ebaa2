/*
 * Reloads the carousels of a CarouselListViewModel whenever the observed PVR program resource
 * changes, whatever its content or status.
 */
package cz.o2.o2tw.carousel;

import android.arch.lifecycle.Observer;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.nangu.PvrProgram;

import java.util.List;

final class PvrObserver implements Observer {
    final CarouselListViewModel owner;

    PvrObserver(CarouselListViewModel owner) {
        this.owner = owner;
    }

    public final void onChanged(Resource<List<PvrProgram>> it) {
        CarouselListViewModel.loadCarousels(this.owner);
    }

    /**
     * Untyped Observer entry point; casts to Resource and forwards.
     */
    @Override
    public void onChanged(Object obj) {
        onChanged((Resource) obj);
    }
}
