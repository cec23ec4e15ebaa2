/*
 * Completes a catalogue carousel on success by setting it LOADED and attaching the response's
 * result list with a flag telling whether that list has entries. It then passes the carousel to
 * the view model to update and publish.
 */
package cz.o2.o2tw.carousel;

import cz.o2.o2tw.core.carousel.CarouselListViewModel;
import cz.o2.o2tw.core.models.unity.Carousel;
import cz.o2.o2tw.core.models.unity.LoadState;
import cz.o2.o2tw.core.rest.unity.responses.CarouselListResponse;

import java.util.Collection;
import java.util.List;

public final class CatalogueResultCallback extends CarouselListViewModel.CarouselErrorCallback<CarouselListResponse> {
    final CarouselListViewModel viewModel;
    final Carousel carousel;

    public CatalogueResultCallback(CarouselListViewModel carouselListViewModel, Carousel carousel, Carousel errorCarousel) {
        carouselListViewModel.super(errorCarousel);
        this.viewModel = carouselListViewModel;
        this.carousel = carousel;
    }

    @Override
    public void onSuccess(CarouselListResponse carouselListResponse) {
        CarouselListViewModel carouselListViewModel = this.viewModel;
        Carousel carousel = this.carousel;
        carousel.setState(LoadState.LOADED);
        boolean z = true;
        Collection result;
        // A null response or a null or empty result gives a false flag. The result list itself is
        // still attached, so an empty result stays an empty list rather than null.
        if (carouselListResponse == null || (result = carouselListResponse.getResult()) == null || result.isEmpty()) {
            z = false;
        }
        List list = carouselListResponse != null ? carouselListResponse.getResult() : null;
        carousel.setExtras(new Carousel.Extras(z, list));
        CarouselListViewModel.updateCarousel(carouselListViewModel, carousel);
        CarouselListViewModel.publishCarousels(this.viewModel);
    }
}
