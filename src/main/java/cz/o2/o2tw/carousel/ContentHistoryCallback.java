/*
 * Completes the watch-history carousel on success. The content histories first go to the view
 * model's attachPvrPrograms. The carousel is then set LOADED, given the histories and a flag for
 * whether there are any, and updated and published through the view model.
 */
package cz.o2.o2tw.carousel;

import cz.o2.o2tw.core.carousel.CarouselListViewModel;
import cz.o2.o2tw.core.models.unity.Carousel;
import cz.o2.o2tw.core.models.unity.LoadState;
import cz.o2.o2tw.core.rest.nangu.responses.GetContentHistoryResponse;

import java.util.Collection;
import java.util.List;

public final class ContentHistoryCallback extends CarouselListViewModel.CarouselErrorCallback<GetContentHistoryResponse> {
    final CarouselListViewModel viewModel;
    final Carousel carousel;

    public ContentHistoryCallback(CarouselListViewModel carouselListViewModel, Carousel carousel, Carousel errorCarousel) {
        carouselListViewModel.super(errorCarousel);
        this.viewModel = carouselListViewModel;
        this.carousel = carousel;
    }

    @Override
    public void onSuccess(GetContentHistoryResponse getContentHistoryResponse) {
        List list = null;
        // attachPvrPrograms runs before the carousel is updated, and receives null when the
        // response is null.
        CarouselListViewModel.attachPvrPrograms(this.viewModel, getContentHistoryResponse != null ? getContentHistoryResponse.getContentHistories() : null);
        CarouselListViewModel carouselListViewModel = this.viewModel;
        Carousel carousel = this.carousel;
        carousel.setState(LoadState.LOADED);
        boolean z = true;
        Collection contentHistories;
        // Example: a response with two histories gives a true flag and those two; an empty or
        // missing list gives false.
        if (getContentHistoryResponse == null || (contentHistories = getContentHistoryResponse.getContentHistories()) == null
                || contentHistories.isEmpty()) {
            z = false;
        }
        List histories = getContentHistoryResponse != null ? getContentHistoryResponse.getContentHistories() : list;
        carousel.setExtras(new Carousel.Extras(z, histories));
        CarouselListViewModel.updateCarousel(carouselListViewModel, carousel);
        CarouselListViewModel.publishCarousels(this.viewModel);
    }
}
