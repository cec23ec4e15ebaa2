/*
 * Orders PvrProgram items by start time, earliest first; RecordingsSyncBlock uses it to sort
 * recordings.
 */
package cz.o2.o2tw.carousel2;

import cz.o2.o2tw.core.models.nangu.PvrProgram;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class StartTimeComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        // Each argument is cast to PvrProgram, so other element types throw ClassCastException.
        return ComparisonsKt.compareValues(Long.valueOf(((PvrProgram) first).getStartTime()), Long.valueOf(((PvrProgram) second).getStartTime()));
    }
}
