/*
 * Implements CarouselAdapter3's carousel click interface by relaying each click to whatever
 * listener the owning CarouselAdapter3 currently exposes, dropping the click when none is set.
 */
package cz.o2.o2tw.adapters;

import cz.o2.o2tw.core.models.unity.Carousel;

import kotlin.jvm.internal.Intrinsics;

public final class CarouselListenerForwarder implements CarouselAdapter3.CarouselClickListener {
    final CarouselAdapter3 owner;

    CarouselListenerForwarder(CarouselAdapter3 carouselAdapter3) {
        this.owner = carouselAdapter3;
    }

    @Override
    public void onCarouselClick(Carousel carousel) {
        Intrinsics.checkParameterIsNotNull(carousel, "carousel");
        // Fetched on every call, so a listener assigned after construction is used.
        CarouselAdapter3.CarouselClickListener listener = this.owner.getCarouselClickListener();
        if (listener != null) {
            listener.onCarouselClick(carousel);
        }
    }
}
