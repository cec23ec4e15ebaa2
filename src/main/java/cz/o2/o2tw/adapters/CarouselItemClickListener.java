/*
 * Turns position-based row callbacks into carousel callbacks for CarouselAdapter2. Plain clicks,
 * item clicks and view long clicks go to the interface's default implementations. Only the item
 * long-click path acts: it takes the carousel at the reported position from the adapter's items
 * and calls onCarouselSelected on the adapter's current CarouselListener. Both lookups happen when
 * the event fires, so later setListener calls take effect.
 */
package cz.o2.o2tw.adapters;

import android.view.View;

import cz.o2.o2tw.a.holders.ClickableViewHolder;
import cz.o2.o2tw.core.models.unity.Carousel;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Row click handler for CarouselAdapter2. Long presses are ignored, and a tap on an
 * item calls onCarouselSelected on the adapter's listener.
 */
public final class CarouselItemClickListener implements ClickableViewHolder.PositionClickListener {
    /**
     * Adapter read for its items and listener on each long click.
     */
    final CarouselAdapter2 carouselAdapter;

    CarouselItemClickListener(CarouselAdapter2 carouselAdapter) {
        this.carouselAdapter = carouselAdapter;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        ClickableViewHolder.PositionClickListener.DefaultImpls.onClick(this, view);
    }

    @Override
    public void onItemClick(View view, int i) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        ClickableViewHolder.PositionClickListener.DefaultImpls.onItemClick(this, view, i);
    }

    @Override
    public void onItemLongClick(View view, int i) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // A null list, a position outside the list or no listener each make the call a no-op.
        List items = this.carouselAdapter.getItems();
        if (items != null) {
            Carousel carousel = (Carousel) CollectionsKt.getOrNull(items, i);
            if (carousel != null) {
                CarouselAdapter2.CarouselListener listener = this.carouselAdapter.getListener();
                if (listener != null) {
                    listener.onCarouselSelected(carousel);
                }
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        return ClickableViewHolder.PositionClickListener.DefaultImpls.onLongClick(this, view);
    }
}
