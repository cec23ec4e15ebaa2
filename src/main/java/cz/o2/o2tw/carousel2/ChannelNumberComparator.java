/*
 * Orders Channel objects by the channel number of the user channel item with the same channel key.
 */
package cz.o2.o2tw.carousel2;

import cz.o2.o2tw.core.models.nangu.UserChannelItem;
import cz.o2.o2tw.core.models.unity.Channel;

import java.util.Comparator;
import java.util.List;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sorts channels by the channel number of their matching user channel item.
 */
public final class ChannelNumberComparator<T> implements Comparator<T> {

    /**
     * Raw list whose elements are cast to UserChannelItem; it is scanned on every comparison.
     */
    final List userChannels;

    public ChannelNumberComparator(List userChannels) {
        this.userChannels = userChannels;
    }

    @Override
    public final int compare(T a, T b) {
        // Each side needs a linear search, so sorting n channels against m items costs about n log
        // n times m key checks.
        Channel firstChannel = (Channel) a;
        UserChannelItem firstItem = null;
        for (Object item : userChannels) {
            if (Intrinsics.areEqual((Object) ((UserChannelItem) item).getChannelKey(), (Object) firstChannel.getChannelKey())) {
                firstItem = (UserChannelItem) item;
                break;
            }
        }
        Integer firstNumber = firstItem != null ? Integer.valueOf(firstItem.getChannelNumber()) : null;

        Channel secondChannel = (Channel) b;
        UserChannelItem secondItem = null;
        for (Object item : userChannels) {
            if (Intrinsics.areEqual((Object) ((UserChannelItem) item).getChannelKey(), (Object) secondChannel.getChannelKey())) {
                secondItem = (UserChannelItem) item;
                break;
            }
        }
        Integer secondNumber = secondItem != null ? Integer.valueOf(secondItem.getChannelNumber()) : null;

        // A channel with no matching item gets null, which compareValues orders before any number.
        // If a has no item and b has number 5, the result is negative and a sorts first.
        return ComparisonsKt.compareValues(firstNumber, secondNumber);
    }
}
