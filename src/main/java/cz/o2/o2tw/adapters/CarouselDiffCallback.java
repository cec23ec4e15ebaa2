package cz.o2.o2tw.adapters;

import android.support.v7.util.DiffUtil;

import cz.o2.o2tw.core.models.unity.Carousel;

import kotlin.jvm.internal.Intrinsics;

public final class CarouselDiffCallback extends DiffUtil.ItemCallback<Carousel> {
    CarouselDiffCallback() {
    }

    /**
     * Two carousels represent the same item when their ids are equal.
     */
    @Override
    public boolean areItemsTheSame(Carousel carousel, Carousel carousel2) {
        // A null carousel and a null id both compare as null, so two such items count as the same.
        return Intrinsics.areEqual(carousel != null ? (Object) carousel.getId() : (Object) null,
                carousel2 != null ? (Object) carousel2.getId() : (Object) null);
    }

    /**
     * Two carousels have the same contents when their state and extras data are equal.
     */
    @Override
    public boolean areContentsTheSame(Carousel carousel, Carousel carousel2) {
        Carousel.Extras extras = carousel != null ? carousel.getExtras() : null;
        Carousel.Extras extras2 = carousel2 != null ? carousel2.getExtras() : null;
        // State is compared by reference and extras data by equals. Missing extras on both sides
        // count as equal data.
        return (carousel != null ? carousel.getState() : null) == (carousel2 != null ? carousel2.getState() : null) && Intrinsics.areEqual(extras != null ? extras.getData() : null, extras2 != null ? extras2.getData() : null);
    }
}
