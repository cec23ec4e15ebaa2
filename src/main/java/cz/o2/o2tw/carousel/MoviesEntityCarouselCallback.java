/*
 * Success handler for a request returning movie entities. Each entity is converted with toMovie,
 * and the resulting list, together with a has-content flag, becomes the carousel's extras. The
 * carousel is then marked loaded, updated in the view model and published.
 */
package cz.o2.o2tw.carousel;

import cz.o2.o2tw.core.carousel.CarouselListViewModel;
import cz.o2.o2tw.core.models.nangu.MovieEntity;
import cz.o2.o2tw.core.models.unity.Carousel;
import cz.o2.o2tw.core.models.unity.LoadState;
import cz.o2.o2tw.core.rest.nangu.responses.MoviesResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MoviesEntityCarouselCallback extends CarouselListViewModel.CarouselErrorCallback<MoviesResponse> {
    final Carousel carousel;
    final CarouselListViewModel viewModel;

    public MoviesEntityCarouselCallback(CarouselListViewModel carouselListViewModel, Carousel carousel, Carousel carousel2) {
        // The base callback is an inner class of the view model, hence the qualified super call.
        carouselListViewModel.super(carousel2);
        this.viewModel = carouselListViewModel;
        this.carousel = carousel;
    }

    @Override
    public void onSuccess(MoviesResponse moviesResponse) {
        CarouselListViewModel carouselListViewModel = this.viewModel;
        Carousel carousel = this.carousel;
        carousel.setState(LoadState.LOADED);
        Collection entities;
        // The flag is true only for a non-null, non-empty entity list. A null response or null
        // list gives false and null movies.
        boolean z = moviesResponse != null && (entities = moviesResponse.getEntities()) != null && !entities.isEmpty();
        Iterable iterable;
        List movies;
        if (moviesResponse != null && (iterable = moviesResponse.getEntities()) != null) {
            // The list is pre-sized to the entity count, or 10 when the iterable is not a
            // Collection. There is one Movie per entity, in entity order, so three entities give
            // three movies.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (MovieEntity movie : (Iterable<MovieEntity>) iterable) {
                arrayList.add(movie.toMovie());
            }
            movies = arrayList;
        } else {
            movies = null;
        }
        carousel.setExtras(new Carousel.Extras(z, movies));
        CarouselListViewModel.updateCarousel(carouselListViewModel, carousel);
        // Publishing comes after updateCarousel so observers receive the list that already holds
        // this carousel's new extras.
        CarouselListViewModel.publishCarousels(this.viewModel);
    }
}
