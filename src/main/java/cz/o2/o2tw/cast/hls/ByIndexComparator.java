/*
 * Comparator that casts both values to MediaPlaylist and orders them by ascending bandwidth, so
 * 1000 comes before 3000.
 */
package cz.o2.o2tw.cast.hls;

import java.util.Comparator;

public final class ByIndexComparator<T> implements Comparator<T> {

    public ByIndexComparator() {
    }

    @Override
    public final int compare(T a, T b) {

        return kotlin.comparisons.ComparisonsKt.compareValues(((MediaPlaylist) a).getBandwidth(), ((MediaPlaylist) b).getBandwidth());
    }
}
