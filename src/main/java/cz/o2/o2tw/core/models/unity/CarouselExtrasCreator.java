/*
 * Parcelable creator for Carousel.Extras: it rebuilds an instance by passing the Parcel to its
 * constructor, and it creates typed arrays of the requested size.
 */
package cz.o2.o2tw.core.models.unity;

import android.os.Parcel;
import android.os.Parcelable;

public final class CarouselExtrasCreator implements Parcelable.Creator<Carousel.Extras> {

    CarouselExtrasCreator() {}

    public Carousel.Extras createFromParcel(Parcel source) {
        return new Carousel.Extras(source);
    }

    public Carousel.Extras[] newArray(int size) {
        return new Carousel.Extras[size];
    }


}
