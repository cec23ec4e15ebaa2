/*
 * Success handler for a program-list request. It passes the response's result list to
 * CarouselListViewModel.applyPrograms for the carousel, while error handling comes from the
 * CarouselErrorCallback base built for the second carousel argument.
 */
package cz.o2.o2tw.carousel;

import cz.o2.o2tw.core.carousel.CarouselListViewModel;
import cz.o2.o2tw.core.models.unity.Carousel;
import cz.o2.o2tw.core.rest.unity.responses.ProgramListResponse;

public final class ListCarouselCallback extends CarouselListViewModel.CarouselErrorCallback<ProgramListResponse> {
    final Carousel carousel;
    final CarouselListViewModel viewModel;

    public ListCarouselCallback(CarouselListViewModel carouselListViewModel, Carousel carousel, Carousel carousel2) {
        // CarouselErrorCallback is an inner class of the view model, so its constructor has to be
        // invoked on a view model instance.
        carouselListViewModel.super(carousel2);
        this.viewModel = carouselListViewModel;
        this.carousel = carousel;
    }

    @Override
    public void onSuccess(ProgramListResponse programListResponse) {
        // A null response passes a null list on.
        CarouselListViewModel.applyPrograms(this.viewModel, this.carousel, programListResponse != null ? programListResponse.getResult() : null);
    }
}
