/*
 * Success handler for a movie catalogue request. It marks the carousel loaded, stores the
 * catalogue items with a has-content flag in its extras, updates the carousel in the view model
 * and publishes the carousel list. Request failures are handled by the CarouselErrorCallback base
 * built for the second carousel argument.
 */
package cz.o2.o2tw.carousel;

import cz.o2.o2tw.core.carousel.CarouselListViewModel;
import cz.o2.o2tw.core.models.unity.Carousel;
import cz.o2.o2tw.core.models.unity.LoadState;
import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.core.rest.unity.responses.GetMoviesResponse;

import java.util.Collection;
import java.util.List;

public final class MoviesCarouselCallback extends CarouselListViewModel.CarouselErrorCallback<GetMoviesResponse> {
    final Carousel carousel;
    final CarouselListViewModel viewModel;

    public MoviesCarouselCallback(CarouselListViewModel carouselListViewModel, Carousel carousel, Carousel carousel2) {
        // The qualified super call is needed because the base callback is an inner class of the
        // view model.
        carouselListViewModel.super(carousel2);
        this.viewModel = carouselListViewModel;
        this.carousel = carousel;
    }

    @Override
    public void onSuccess(GetMoviesResponse getMoviesResponse) {
        CarouselListViewModel carouselListViewModel = this.viewModel;
        Carousel carousel = this.carousel;
        carousel.setState(LoadState.LOADED);
        GetMoviesResponse.Catalogue catalogue;
        Collection items;
        // The flag is true only when the response, catalogue and item list are all non-null and
        // the list is non-empty. For example, an empty catalogue gives false with the empty list
        // still stored.
        boolean z2 = getMoviesResponse != null && (catalogue = getMoviesResponse.getCatalogue()) != null
                && (items = catalogue.getItems()) != null && !items.isEmpty();
        GetMoviesResponse.Catalogue catalogue2 = getMoviesResponse != null ? getMoviesResponse.getCatalogue() : null;
        List<Movie> movies = catalogue2 != null ? catalogue2.getItems() : null;
        carousel.setExtras(new Carousel.Extras(z2, movies));
        // The carousel is updated before publishing so the published list already carries the new
        // state and extras.
        CarouselListViewModel.updateCarousel(carouselListViewModel, carousel);
        CarouselListViewModel.publishCarousels(this.viewModel);
    }
}
