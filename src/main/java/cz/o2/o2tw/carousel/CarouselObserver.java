/*
 * Reloads the carousels of a CarouselListViewModel whenever an observed carousel list changes,
 * ignoring the new list itself.
 */
package cz.o2.o2tw.carousel;

import android.arch.lifecycle.Observer;

import cz.o2.o2tw.core.carousel.CarouselListViewModel;
import cz.o2.o2tw.core.models.unity.Carousel;

import java.util.List;

final class CarouselObserver implements Observer {
    final CarouselListViewModel owner;

    CarouselObserver(CarouselListViewModel owner) {
        this.owner = owner;
    }

    public final void onChanged(List<Carousel> it) {
        CarouselListViewModel.loadCarousels(this.owner);
    }

    /**
     * Untyped Observer entry point; casts the value and forwards to the typed overload.
     */
    @Override
    public void onChanged(Object obj) {
        onChanged((List) obj);
    }
}
