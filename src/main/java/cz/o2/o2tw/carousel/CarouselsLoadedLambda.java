/*
 * Final, main-thread step of loading a channel carousel, given the channels already filtered in
 * the background. It marks the carousel of the originating ListResponseCallback LOADED. It stores
 * the list with a flag that is true only when the list is non-null and non-empty, then updates and
 * publishes through the view model.
 */
package cz.o2.o2tw.carousel;

import cz.o2.o2tw.core.carousel.CarouselListViewModel;
import cz.o2.o2tw.core.models.unity.Carousel;
import cz.o2.o2tw.core.models.unity.LoadState;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CarouselsLoadedLambda extends Lambda implements Function1 {
    final LoadCarouselsLambda task;
    final List list;

    CarouselsLoadedLambda(LoadCarouselsLambda loadCarouselsLambda, List list) {
        super(1);
        this.task = loadCarouselsLambda;
        this.list = list;
    }

    public final void invoke(ListResponseCallback listResponseCallback) {
        // The argument is the callback handed back by Anko's uiThread. It must be non-null, but
        // the carousel and view model are read through task.callback instead.
        Intrinsics.checkParameterIsNotNull(listResponseCallback, "it");
        ListResponseCallback callback = this.task.callback;
        CarouselListViewModel carouselListViewModel = callback.viewModel;
        Carousel carousel = callback.carousel;
        carousel.setState(LoadState.LOADED);
        Collection collection = this.list;
        boolean z = collection != null && !collection.isEmpty();
        List items = this.list;
        carousel.setExtras(new Carousel.Extras(z, items));
        CarouselListViewModel.updateCarousel(carouselListViewModel, carousel);
        CarouselListViewModel.publishCarousels(this.task.callback.viewModel);
    }

    @Override
    public Object invoke(Object o) {
        invoke((ListResponseCallback) o);
        return Unit.INSTANCE;
    }
}
