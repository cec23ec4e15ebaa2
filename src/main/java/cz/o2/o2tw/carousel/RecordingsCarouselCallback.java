/*
 * Success handler for a recordings request. It sorts the returned recordings by expiration time
 * (latest first), keeps only those that have already started, caps the list at 20 and stores it
 * with a has-content flag in the carousel's extras. The carousel is then marked loaded, updated in
 * the view model and the carousel list is published. Request failures go to the
 * CarouselErrorCallback base.
 */
package cz.o2.o2tw.carousel;

import cz.o2.o2tw.core.carousel.CarouselListViewModel;
import cz.o2.o2tw.core.models.nangu.PvrProgram;
import cz.o2.o2tw.core.models.unity.Carousel;
import cz.o2.o2tw.core.models.unity.LoadState;
import cz.o2.o2tw.core.rest.nangu.responses.GetRecordingsResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class RecordingsCarouselCallback extends CarouselListViewModel.CarouselErrorCallback<GetRecordingsResponse> {
    final Carousel carousel;
    final CarouselListViewModel viewModel;

    public RecordingsCarouselCallback(CarouselListViewModel carouselListViewModel, Carousel carousel, Carousel carousel2) {
        carouselListViewModel.super(carousel2);
        this.viewModel = carouselListViewModel;
        this.carousel = carousel;
    }

    @Override
    public void onSuccess(GetRecordingsResponse getRecordingsResponse) {
        List subList;
        List entities = getRecordingsResponse != null ? getRecordingsResponse.getEntities() : null;
        // Sorting before filtering gives the same order as filtering first, because the filter
        // keeps the relative order of the sorted items.
        List recordings = entities != null ? CollectionsKt.sortedWith(entities, new ExpirationDescComparator()) : null;
        if (recordings != null) {
            Collection arrayList = new ArrayList();
            for (Object next : recordings) {
                if (((PvrProgram) next).getStartTime() < System.currentTimeMillis()) {
                    arrayList.add(next);
                }
            }
            recordings = (List) arrayList;
        } else {
            recordings = null;
        }
        if (recordings != null) {
            // The list is capped at 20 entries: 35 past recordings give the first 20, and 7 give
            // all 7. subList returns a view backed by the filtered list.
            subList = recordings.subList(0, Math.min(20, recordings.size()));
        } else {
            subList = null;
        }
        CarouselListViewModel carouselListViewModel = this.viewModel;
        Carousel carousel = this.carousel;
        boolean z = true;
        carousel.setState(LoadState.LOADED);
        // The flag is false for a null or empty capped list, for example when every recording
        // starts in the future.
        if (subList == null || subList.isEmpty()) {
            z = false;
        }
        carousel.setExtras(new Carousel.Extras(z, subList));
        CarouselListViewModel.updateCarousel(carouselListViewModel, carousel);
        CarouselListViewModel.publishCarousels(this.viewModel);
    }
}
