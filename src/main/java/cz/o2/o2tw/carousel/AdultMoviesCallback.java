/*
 * Finishes loading one adult-movie carousel when its request succeeds. onSuccess marks the
 * carousel LOADED and attaches the catalogue's movies. It then hands the carousel to the view
 * model with updateCarousel and broadcasts with publishCarousels. The error side belongs to the
 * superclass, which receives errorCarousel.
 */
package cz.o2.o2tw.carousel;

import cz.o2.o2tw.core.carousel.CarouselListViewModel;
import cz.o2.o2tw.core.models.unity.Carousel;
import cz.o2.o2tw.core.models.unity.LoadState;
import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.core.rest.unity.responses.GetAdultMoviesResponse;

import java.util.Collection;
import java.util.List;

public final class AdultMoviesCallback extends CarouselListViewModel.CarouselErrorCallback<GetAdultMoviesResponse> {
    final CarouselListViewModel viewModel;
    final Carousel carousel;

    public AdultMoviesCallback(CarouselListViewModel carouselListViewModel, Carousel carousel, Carousel errorCarousel) {
        // CarouselErrorCallback is an inner class of CarouselListViewModel, so its constructor
        // needs the view model as enclosing instance, given by this qualified super call.
        carouselListViewModel.super(errorCarousel);
        this.viewModel = carouselListViewModel;
        this.carousel = carousel;
    }

    @Override
    public void onSuccess(GetAdultMoviesResponse getAdultMoviesResponse) {
        CarouselListViewModel carouselListViewModel = this.viewModel;
        Carousel carousel = this.carousel;
        carousel.setState(LoadState.LOADED);
        boolean hasItems = true;
        GetAdultMoviesResponse.AdultCatalogue adultCatalogue;
        Collection items;
        // The flag is true only when the response, catalogue and item list are all non-null and
        // the list has at least one entry. A catalogue with an empty list gives false but still
        // passes that empty list below.
        if (getAdultMoviesResponse == null || (adultCatalogue = getAdultMoviesResponse.getAdultCatalogue()) == null
                || (items = adultCatalogue.getItems()) == null || items.isEmpty()) {
            hasItems = false;
        }
        List<Movie> movies = null;
        if (getAdultMoviesResponse != null) {
            GetAdultMoviesResponse.AdultCatalogue catalogue = getAdultMoviesResponse.getAdultCatalogue();
            if (catalogue != null) {
                movies = catalogue.getItems();
            }
        }
        carousel.setExtras(new Carousel.Extras(hasItems, movies));
        CarouselListViewModel.updateCarousel(carouselListViewModel, carousel);
        CarouselListViewModel.publishCarousels(this.viewModel);
    }
}
