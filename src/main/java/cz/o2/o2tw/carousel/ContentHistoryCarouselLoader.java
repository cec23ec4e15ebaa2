/*
 * Blocking loader for a carousel built from the user's content history. It requests the content
 * history, collects the content ids of its entries, requests the user's serials for those ids and
 * stores the result in the carousel's extras. Every branch that returns normally marks the
 * carousel LOADED, sets extras, updates it in the view model and then publishes the carousels. The
 * carousel list is therefore refreshed even when there is no history or the serials request fails.
 */
package cz.o2.o2tw.carousel;

import cz.o2.o2tw.core.models.nangu.ContentHistory;
import cz.o2.o2tw.core.carousel.CarouselListViewModel;
import cz.o2.o2tw.core.models.unity.Carousel;
import cz.o2.o2tw.core.models.unity.LoadState;
import cz.o2.o2tw.core.rest.nangu.requests.GetContentHistoryRequest;
import cz.o2.o2tw.core.rest.nangu.responses.GetContentHistoryResponse;
import cz.o2.o2tw.core.rest.unity.requests.GetUserSerialsRequest;
import cz.o2.o2tw.core.rest.unity.responses.ListResponse;
import cz.o2.o2tw.core.rest.unity.responses.ProgramListResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.anko.AnkoAsyncContext;
import retrofit2.Response;

final class ContentHistoryCarouselLoader extends Lambda implements Function1 {
    final Carousel carousel;
    final CarouselListViewModel viewModel;

    ContentHistoryCarouselLoader(CarouselListViewModel carouselListViewModel, Carousel carousel) {
        super(1);
        this.viewModel = carouselListViewModel;
        this.carousel = carousel;
    }

    public final void invoke(AnkoAsyncContext<CarouselListViewModel> receiver) {
        try {
            boolean z = false;
            CarouselListViewModel carouselListViewModel;
            Carousel carousel;
            // execute() hands back the response directly, so this method blocks until each request
            // completes.
            Response<GetContentHistoryResponse> response = new GetContentHistoryRequest(0, 199).execute();
            GetContentHistoryResponse getContentHistoryResponse;
            Collection contentHistories;
            // History counts only when the call succeeded and its body holds a non-empty list. A
            // failed call, null body, null list or empty list all take the last branch, which
            // shows an empty carousel.
            boolean hasHistory = response.isSuccessful() && (getContentHistoryResponse = response.body()) != null
                    && (contentHistories = getContentHistoryResponse.getContentHistories()) != null
                    && !contentHistories.isEmpty();
            if (hasHistory) {
                GetContentHistoryResponse historyResponse = response.body();
                Iterable iterable;
                ArrayList<Long> contentIds;
                if (historyResponse != null && (iterable = historyResponse.getContentHistories()) != null) {
                    // The id list is pre-sized to the history size, or 10 when the iterable is not
                    // a Collection.
                    contentIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (ContentHistory contentHistory : (Iterable<ContentHistory>) iterable) {
                        contentIds.add(contentHistory.getContentId());
                    }
                } else {
                    contentIds = null;
                }
                // Ids keep the history order, one per entry, so three history entries yield three
                // ids, duplicates included.
                Response<ProgramListResponse> serialsResponse = new GetUserSerialsRequest(contentIds).execute();
                if (serialsResponse.isSuccessful()) {
                    carouselListViewModel = this.viewModel;
                    carousel = this.carousel;
                    carousel.setState(LoadState.LOADED);
                    ListResponse listResponse = serialsResponse.body();
                    if (listResponse != null) {
                        Collection result = listResponse.getResult();
                        // The has-content flag is true only for a non-null, non-empty result list.
                        // The list itself is stored even when empty or null.
                        if (result != null && !result.isEmpty()) {
                            z = true;
                        }
                    }
                    ListResponse listResponse2 = serialsResponse.body();
                    List list = listResponse2 != null ? listResponse2.getResult() : null;
                    carousel.setExtras(new Carousel.Extras(z, list));
                    CarouselListViewModel.updateCarousel(carouselListViewModel, carousel);
                } else {
                    carouselListViewModel = this.viewModel;
                    carousel = this.carousel;
                    carousel.setState(LoadState.LOADED);
                    carousel.setExtras(new Carousel.Extras(false, new ArrayList(0)));
                    CarouselListViewModel.updateCarousel(carouselListViewModel, carousel);
                }
            } else {
                carouselListViewModel = this.viewModel;
                carousel = this.carousel;
                carousel.setState(LoadState.LOADED);
                carousel.setExtras(new Carousel.Extras(false, new ArrayList(0)));
                CarouselListViewModel.updateCarousel(carouselListViewModel, carousel);
            }
            // Publishing runs once after whichever branch ran, so observers get the carousel list
            // with this carousel's new state.
            CarouselListViewModel.publishCarousels(this.viewModel);
        } catch (Throwable thrown) {
            // Any failure, including one thrown by execute(), propagates out of the task before
            // publishCarousels is reached.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object invoke(Object o) {
        invoke((AnkoAsyncContext) o);
        return Unit.INSTANCE;
    }

    // Rethrows checked exceptions of the requests without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter makes the compiler treat the throw as unchecked. No
        // RuntimeException is ever returned, which is why callers write throw sneakyThrow(...) to
        // satisfy flow analysis.
        throw (T) thrown;
    }
}
