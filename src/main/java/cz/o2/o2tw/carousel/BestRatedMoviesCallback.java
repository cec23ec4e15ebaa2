/*
 * Completes a best-rated movies carousel on success. The carousel is set LOADED and given extras
 * holding the response's best-rated list and whether that list has entries. The view model then
 * updates and publishes it.
 */
package cz.o2.o2tw.carousel;

import cz.o2.o2tw.core.carousel.CarouselListViewModel;
import cz.o2.o2tw.core.models.unity.Carousel;
import cz.o2.o2tw.core.models.unity.LoadState;
import cz.o2.o2tw.core.rest.unity.responses.GetBestRatedMoviesResponse;

import java.util.Collection;
import java.util.List;

public final class BestRatedMoviesCallback extends CarouselListViewModel.CarouselErrorCallback<GetBestRatedMoviesResponse> {
    final CarouselListViewModel viewModel;
    final Carousel carousel;

    public BestRatedMoviesCallback(CarouselListViewModel carouselListViewModel, Carousel carousel, Carousel errorCarousel) {
        // Qualified super call: the inner superclass needs the view model as its enclosing
        // instance.
        carouselListViewModel.super(errorCarousel);
        this.viewModel = carouselListViewModel;
        this.carousel = carousel;
    }

    @Override
    public void onSuccess(GetBestRatedMoviesResponse getBestRatedMoviesResponse) {
        CarouselListViewModel carouselListViewModel = this.viewModel;
        Carousel carousel = this.carousel;
        carousel.setState(LoadState.LOADED);
        boolean z = true;
        Collection collection;
        // Example: a null response gives a false flag and null items; an empty best-rated list
        // gives false with that empty list; one movie gives true.
        if (getBestRatedMoviesResponse == null || (collection = getBestRatedMoviesResponse.getBestRated()) == null
                || collection.isEmpty()) {
            z = false;
        }
        List bestRated = getBestRatedMoviesResponse != null ? getBestRatedMoviesResponse.getBestRated() : null;
        carousel.setExtras(new Carousel.Extras(z, bestRated));
        CarouselListViewModel.updateCarousel(carouselListViewModel, carousel);
        CarouselListViewModel.publishCarousels(this.viewModel);
    }
}
