/*
 * Sorts PvrProgram items by expiration time in descending order (latest expiry first) because the
 * arguments reach compareValues swapped.
 */
package cz.o2.o2tw.carousel;

import cz.o2.o2tw.core.models.nangu.PvrProgram;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ExpirationTimeComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((PvrProgram) t2).getExpirationTime(), ((PvrProgram) t).getExpirationTime());
    }
}
