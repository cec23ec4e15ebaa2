/*
 * Binds a list of Carousel items into grid rows, creating a SimpleListViewHolder per row and
 * filling it through bindCarousel. Taps are handled by one CarouselItemClickListener that
 * FooterGridAdapter obtains through getItemClickListener. That listener reads the items and the
 * CarouselListener back from this adapter when an event fires. Because of this, setListener can
 * change the target at any time without rebinding.
 */
package cz.o2.o2tw.adapters;

import android.view.ViewGroup;

import cz.o2.o2tw.a.holders.ClickableViewHolder;
import cz.o2.o2tw.a.holders.SimpleListViewHolder;
import cz.o2.o2tw.a.selection.FooterGridAdapter;
import cz.o2.o2tw.core.models.unity.Carousel;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Grid adapter of carousels that shows each one in a SimpleListViewHolder and reports tapped
 * carousels to CarouselListener.
 */
public final class CarouselAdapter2 extends FooterGridAdapter<Carousel, SimpleListViewHolder> {
    private CarouselListener listener;
    /**
     * Created once per adapter and shared by every row; it receives this adapter so it can resolve
     * a clicked position to a carousel.
     */
    private ClickableViewHolder.PositionClickListener itemClickListener4 = new CarouselItemClickListener(this);

    public static interface CarouselListener {
        void onCarouselSelected(Carousel carousel);
    }

    @Override
    public void onBindViewHolder(SimpleListViewHolder simpleListViewHolder, int i) {
        Intrinsics.checkParameterIsNotNull(simpleListViewHolder, "holder");
        // Base binding runs first, then the carousel data is applied on top of it.
        super.onBindViewHolder(simpleListViewHolder, i);
        List items = getItems();
        if (items != null) {
            // getOrNull yields null for a position outside the list, so such a row gets only the
            // base binding; a null item list does the same.
            Carousel carousel = (Carousel) CollectionsKt.getOrNull(items, i);
            if (carousel != null) {
                simpleListViewHolder.bindCarousel(carousel);
            }
        }
    }

    public final void setListener(CarouselListener carouselListener) {
        this.listener = carouselListener;
    }

    @Override
    protected ClickableViewHolder.PositionClickListener getItemClickListener() {
        return this.itemClickListener4;
    }

    public final CarouselListener getListener() {
        return this.listener;
    }

    @Override
    public SimpleListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        return new SimpleListViewHolder(viewGroup);
    }
}
