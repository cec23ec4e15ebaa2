/*
 * Comparator that orders channels by getWeight, ascending. Each element is cast, so every element
 * must be a Channel.
 */
package cz.o2.o2tw.core.viewmodels;

import cz.o2.o2tw.core.models.unity.Channel;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ChannelWeightComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(Integer.valueOf(((Channel) t).getWeight()), Integer.valueOf(((Channel) t2).getWeight()));
    }
}
