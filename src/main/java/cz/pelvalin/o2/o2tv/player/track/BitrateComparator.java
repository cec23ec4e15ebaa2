/*
 * Orders bitrate entries from highest to lowest, ignoring selected; equal bitrates compare as 0,
 * so a TreeSet keeps one. Example: 3000000 sorts before 1500000.
 */
package cz.pelvalin.o2.o2tv.player.track;

import cz.pelvalin.o2.o2tv.player.model.SelectableValue;

import java.util.Comparator;

final class BitrateComparator<T> implements Comparator<SelectableValue<Integer>> {

    public static final BitrateComparator INSTANCE = new BitrateComparator();

    @Override
    public final int compare(SelectableValue<Integer> a, SelectableValue<Integer> b) {
        return a.getValue().intValue() == b.getValue().intValue() ? 0 : a.getValue().intValue() > b.getValue().intValue() ? -1 : 1;
    }
}
