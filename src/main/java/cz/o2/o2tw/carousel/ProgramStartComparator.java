/*
 * Orders Program items by start time, earliest first, boxing the long values so compareValues can
 * compare them.
 */
package cz.o2.o2tw.carousel;

import cz.o2.o2tw.core.models.unity.Program;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ProgramStartComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(Long.valueOf(((Program) t).getStart()), Long.valueOf(((Program) t2).getStart()));
    }
}
