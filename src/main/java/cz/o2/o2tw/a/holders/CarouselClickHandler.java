/*
 * Forwards carousel clicks from a card holder to the CarouselAdapter3 listener that the holder
 * exposes. A plain view click goes to the interface default instead.
 */
package cz.o2.o2tw.a.holders;

import android.view.View;

import cz.o2.o2tw.adapters.CarouselAdapter3;
import cz.o2.o2tw.a.carouselstate.CarouselClickListener;
import cz.o2.o2tw.core.models.unity.Carousel;

public final class CarouselClickHandler implements CarouselClickListener {

    final CarouselCardViewHolder adapter;

    CarouselClickHandler(CarouselCardViewHolder adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCarouselClicked(View view, Carousel carousel) {
        // The listener is read from the holder on each click rather than kept, so one set or
        // cleared later still applies. With no listener the click is dropped, and the clicked view
        // is never passed on.
        CarouselAdapter3.CarouselClickListener listener = adapter.getCarouselListener();
        if (listener != null) {
            listener.onCarouselClick(carousel);
        }
    }

    @Override
    public void onClick(View view) {
        CarouselClickListener.DefaultImpls.onClick(this, view);
    }
}
