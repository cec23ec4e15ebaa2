/*
 * UI-thread continuation of CarouselLoadAction. It sorts the collected programs and hands them, as
 * a mutable list, to CarouselListViewModel.applyPrograms for the load action's carousel.
 */
package cz.o2.o2tw.carousel;

import cz.o2.o2tw.core.carousel.CarouselListViewModel;
import cz.o2.o2tw.core.viewmodels.ProgramStartComparator;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.anko.AnkoAsyncContext;

final class CarouselSortAction extends Lambda implements Function1 {
    final AnkoAsyncContext context;
    final List programs;
    final CarouselLoadAction loadAction;

    CarouselSortAction(List list, CarouselLoadAction carouselLoadAction, AnkoAsyncContext ankoAsyncContext) {
        super(1);
        this.programs = list;
        this.loadAction = carouselLoadAction;
        this.context = ankoAsyncContext;
    }

    /**
     * The target view model and carousel are taken from the originating load action's fields.
     */
    public final void invoke(CarouselListViewModel carouselListViewModel) {
        CarouselLoadAction loadAction = this.loadAction;
        // The comparator used here is the ProgramStartComparator imported from the core viewmodels
        // package. The sorted copy is turned into a mutable list before being applied.
        CarouselListViewModel.applyPrograms(loadAction.viewModel, loadAction.carousel,
                CollectionsKt.toMutableList((Collection) CollectionsKt.sortedWith(this.programs, new ProgramStartComparator())));
    }

    @Override
    public Object invoke(Object o) {
        invoke((CarouselListViewModel) o);
        return Unit.INSTANCE;
    }
}
