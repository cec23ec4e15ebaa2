/*
 * Anko async task that builds a carousel's program list. For each Boolean in the supplied list it
 * calls CarouselListViewModel.fetchPrograms for the carousel with the max count, and concatenates
 * the results. The combined list then goes to a CarouselSortAction posted on the UI thread, which
 * reads the view model and carousel back from this object's fields.
 */
package cz.o2.o2tw.carousel;

import cz.o2.o2tw.core.carousel.CarouselListViewModel;
import cz.o2.o2tw.core.models.unity.Carousel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

final class CarouselLoadAction extends Lambda implements Function1 {
    final Carousel carousel;
    final Integer maxCount;
    final List shouldSortCategories;
    final CarouselListViewModel viewModel;

    CarouselLoadAction(List list, CarouselListViewModel carouselListViewModel, Carousel carousel, Integer num) {
        super(1);
        this.shouldSortCategories = list;
        this.viewModel = carouselListViewModel;
        this.carousel = carousel;
        this.maxCount = num;
    }

    public final void invoke(AnkoAsyncContext<CarouselListViewModel> receiver) {
        List arrayList = new ArrayList();
        // There is one fetch per list entry, so a list of [true, false] makes two fetches whose
        // results are appended in that order. An empty list passes an empty program list on.
        for (Object item : this.shouldSortCategories) {
            boolean bool = (Boolean) item;
            arrayList.addAll(CarouselListViewModel.fetchPrograms(this.viewModel, bool, this.carousel, this.maxCount));
        }
        // Applying the programs is posted to the UI thread through the receiver's async context
        // instead of running here.
        AsyncKt.uiThread(receiver, new CarouselSortAction(arrayList, this, receiver));
    }

    @Override
    public Object invoke(Object o) {
        invoke((AnkoAsyncContext) o);
        return Unit.INSTANCE;
    }
}
