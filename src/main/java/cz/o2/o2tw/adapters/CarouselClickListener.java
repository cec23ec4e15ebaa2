/*
 * Turns position-based row callbacks into carousel callbacks for CarouselAdapter. Plain clicks,
 * item clicks and view long clicks are delegated to the interface's default implementations. Only
 * the item long-click path does work: it looks up the carousel at the given position in the
 * owner's items and passes it to the owner's current OnCarouselClickListener. Items and listener
 * are read from the owner at event time, not stored here.
 */
package cz.o2.o2tw.adapters;

import android.view.View;

import cz.o2.o2tw.a.holders.ClickableViewHolder;
import cz.o2.o2tw.core.models.unity.Carousel;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Row click handler for CarouselAdapter. Long presses are ignored, and a tap on an
 * item passes its carousel to the owner's listener.
 */
public final class CarouselClickListener implements ClickableViewHolder.PositionClickListener {
    /**
     * Adapter whose item list and listener are consulted on every long click.
     */
    final CarouselAdapter owner;

    CarouselClickListener(CarouselAdapter carouselAdapter) {
        this.owner = carouselAdapter;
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
        // A null item list, a position outside the list or an unset listener each end the call
        // with no effect.
        List items = this.owner.getItems();
        if (items != null) {
            Carousel carousel = (Carousel) CollectionsKt.getOrNull(items, i);
            if (carousel != null) {
                CarouselAdapter.OnCarouselClickListener listener = this.owner.getListener();
                if (listener != null) {
                    listener.onCarouselClick(carousel);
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
