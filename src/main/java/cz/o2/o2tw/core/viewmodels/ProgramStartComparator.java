/*
 * Orders items by Program start time, earliest first; any element that is not a Program makes
 * compare throw ClassCastException.
 */
package cz.o2.o2tw.core.viewmodels;

import cz.o2.o2tw.core.models.unity.Program;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ProgramStartComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T o1, T o2) {
        return ComparisonsKt.compareValues(Long.valueOf(((Program) o1).getStart()), Long.valueOf(((Program) o2).getStart()));
    }
}
