/*
 * Passes saved carousel layout state from a card holder to the scroll listener the holder exposes
 * when the call is made. Only saveLayoutState is redirected; everything else comes from
 * CarouselScrollListener.
 */
package cz.o2.o2tw.a.holders;

import android.os.Parcelable;

import cz.o2.o2tw.a.carouselstate.CarouselScrollListener;

public final class CarouselStateHandler extends CarouselScrollListener {

    final CarouselCardViewHolder adapter;

    CarouselStateHandler(CarouselCardViewHolder cardHolder) {
        super();
        this.adapter = cardHolder;
    }

    @Override
    public void saveLayoutState(String carouselId, Parcelable carouselState) {
        CarouselScrollListener scrollListener = adapter.getScrollListener();
        // With no listener set, the state for that carousel id is discarded.
        if (scrollListener != null) {
            scrollListener.saveLayoutState(carouselId, carouselState);
        }
    }
}
