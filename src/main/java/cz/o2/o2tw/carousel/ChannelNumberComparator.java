/*
 * Orders UserChannelItem elements by ascending channel number, e.g. 3 before 10; elements of any
 * other type throw ClassCastException when compared.
 */
package cz.o2.o2tw.carousel;

import cz.o2.o2tw.core.models.nangu.UserChannelItem;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ChannelNumberComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(Integer.valueOf(((UserChannelItem) t).getChannelNumber()), Integer.valueOf(((UserChannelItem) t2).getChannelNumber()));
    }
}
