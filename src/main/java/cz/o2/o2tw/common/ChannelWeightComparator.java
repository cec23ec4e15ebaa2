/*
 * Orders elements by ascending user weight, casting each one to Channel, so a non-Channel element
 * throws ClassCastException.
 */
package cz.o2.o2tw.common;

import cz.o2.o2tw.core.models.unity.Channel;

import java.util.Comparator;

public final class ChannelWeightComparator<T> implements Comparator<T> {
	@Override
	public final int compare(T lhs, T rhs) {
		return kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(((Channel) lhs).getUserWeight()), Integer.valueOf(((Channel) rhs).getUserWeight()));
	}
}
