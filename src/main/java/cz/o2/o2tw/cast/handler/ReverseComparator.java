/*
 * Comparator that casts both values to MediaPlaylist and orders them by descending bandwidth, so
 * 3000 comes before 1000.
 */
package cz.o2.o2tw.cast.handler;

import cz.o2.o2tw.cast.hls.MediaPlaylist;

import java.util.Comparator;

public final class ReverseComparator<T> implements Comparator<T> {
    public ReverseComparator() {
    }

    @Override
    public final int compare(T a, T b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((MediaPlaylist) b).getBandwidth(), ((MediaPlaylist) a).getBandwidth());
    }
}
