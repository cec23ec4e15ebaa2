/*
 * Orders PvrProgram items by expiration time, latest first, by comparing the second argument's
 * value against the first's.
 */
package cz.o2.o2tw.carousel;

import cz.o2.o2tw.core.models.nangu.PvrProgram;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ExpirationDescComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((PvrProgram) t2).getExpirationTime(), ((PvrProgram) t).getExpirationTime());
    }
}
