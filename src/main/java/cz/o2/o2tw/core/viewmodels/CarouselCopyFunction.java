/*
 * Turns a resource holding a list of carousels into a new LinkedList that holds a new Carousel
 * built from each element, so the result is a different list object from the resource's own list.
 * The function keeps no state, so one shared instance is kept in INSTANCE.
 */
package cz.o2.o2tw.core.viewmodels;

import android.arch.core.util.Function;

import cz.o2.o2tw.core.models.unity.Carousel;
import cz.o2.o2tw.common.Resource;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

final class CarouselCopyFunction implements Function<Resource<List<Carousel>>, List<Carousel>> {
    public static final CarouselCopyFunction INSTANCE;

    public final LinkedList<Carousel> apply(Resource<List<Carousel>> input) {
        LinkedList result = new LinkedList();
        // A null resource or null data gives an empty list, never null.
        if (input == null) {
            return result;
        } else {
            Iterable source = (Iterable) input.getData();
            if (source != null) {
                Iterator<Carousel> iterator = source.iterator();
                while (iterator.hasNext()) {
                    Carousel carousel = iterator.next();
                    result.add(new Carousel(carousel));
                }
            }
            return result;
        }
    }

    CarouselCopyFunction(){
    }

    static {
        CarouselCopyFunction instance = new CarouselCopyFunction();
        INSTANCE = instance;
    }
}
