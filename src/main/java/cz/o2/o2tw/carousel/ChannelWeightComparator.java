/*
 * Orders ChannelWithPrograms items by their channel's weight, ascending.
 */
package cz.o2.o2tw.carousel;

import cz.o2.o2tw.core.models.etn.ChannelWithPrograms;
import cz.o2.o2tw.core.models.unity.Channel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ChannelWeightComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        Channel channel = ((ChannelWithPrograms) t).getChannel();
        Integer num = null;
        // A missing channel gives a null weight, and compareValues ranks null below any number.
        // For example, entries with weight 5 and with no channel compare as the no-channel entry
        // first.
        Integer weight = channel != null ? Integer.valueOf(channel.getWeight()) : null;
        Channel channel2 = ((ChannelWithPrograms) t2).getChannel();
        if (channel2 != null) {
            num = Integer.valueOf(channel2.getWeight());
        }
        return ComparisonsKt.compareValues(weight, num);
    }
}
