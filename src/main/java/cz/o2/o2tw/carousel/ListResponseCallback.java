/*
 * On success, starts loading a channel carousel off the main thread. Anko's doAsync runs
 * LoadCarouselsLambda with this callback as receiver; that lambda filters the channels in the
 * background and then hands off to CarouselsLoadedLambda on the UI thread.
 */
package cz.o2.o2tw.carousel;

import cz.o2.o2tw.core.carousel.CarouselListViewModel;
import cz.o2.o2tw.core.models.unity.Carousel;
import cz.o2.o2tw.core.rest.unity.responses.ChannelWithLiveListResponse;

import org.jetbrains.anko.AsyncKt;

public final class ListResponseCallback extends CarouselListViewModel.CarouselErrorCallback<ChannelWithLiveListResponse> {
    final CarouselListViewModel viewModel;
    final Carousel carousel;

    public ListResponseCallback(CarouselListViewModel carouselListViewModel, Carousel carousel, Carousel errorCarousel) {
        carouselListViewModel.super(errorCarousel);
        this.viewModel = carouselListViewModel;
        this.carousel = carousel;
    }

    @Override
    public void onSuccess(ChannelWithLiveListResponse channelWithLiveListResponse) {
        AsyncKt.doAsync(this, null, new LoadCarouselsLambda(this, channelWithLiveListResponse));
    }
}
