/*
 * Background part of loading a channel carousel. It passes the response's result, or null when
 * there is no response, through the view model's filterSubscribedChannels. It then schedules
 * CarouselsLoadedLambda with the filtered list on the UI thread.
 */
package cz.o2.o2tw.carousel;

import cz.o2.o2tw.core.carousel.CarouselListViewModel;
import cz.o2.o2tw.core.rest.unity.responses.ChannelWithLiveListResponse;
import cz.o2.o2tw.core.rest.unity.responses.ListResponse;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

final class LoadCarouselsLambda extends Lambda implements Function1 {
    final ListResponseCallback callback;
    final ChannelWithLiveListResponse response;

    LoadCarouselsLambda(ListResponseCallback listResponseCallback, ChannelWithLiveListResponse channelWithLiveListResponse) {
        super(1);
        this.callback = listResponseCallback;
        this.response = channelWithLiveListResponse;
    }

    public final void invoke(AnkoAsyncContext<ListResponseCallback> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        CarouselListViewModel carouselListViewModel = this.callback.viewModel;
        ListResponse listResponse = this.response;
        List list = CarouselListViewModel.filterSubscribedChannels(carouselListViewModel, listResponse != null ? listResponse.getResult() : null);
        // Anko's uiThread holds the receiver weakly. If the ListResponseCallback has already been
        // collected, the UI step does not run and the carousel is not updated.
        AsyncKt.uiThread(receiver, new CarouselsLoadedLambda(this, list));
    }

    @Override
    public Object invoke(Object o) {
        invoke((AnkoAsyncContext) o);
        return Unit.INSTANCE;
    }
}
