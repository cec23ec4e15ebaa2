/*
 * Orders channels by ascending user weight and, among equal weights, sorts the channel whose key
 * matches the pivot after the others. Keys are compared null-safely. Equal-weight pairs that do
 * not involve the pivot compare as 0, so a stable sort leaves them in their existing order.
 */
package cz.o2.o2tw.common;

import cz.o2.o2tw.core.models.unity.Channel;

import java.util.Comparator;

final class ChannelTieBreakComparator<T> implements Comparator<Channel> {

	final Channel pivot;

	ChannelTieBreakComparator(Channel pivot) {
		this.pivot = pivot;
	}

	@Override
	public final int compare(Channel lhs, Channel rhs) {
		int result;
		int lhsWeight = lhs.getUserWeight();
		int rhsWeight = rhs.getUserWeight();

		if (lhsWeight == rhsWeight) {
			if (kotlin.jvm.internal.Intrinsics.areEqual((Object) lhs.getChannelKey(), (Object) pivot.getChannelKey())) {
				result = 1;
			} else {
				result = kotlin.jvm.internal.Intrinsics.areEqual((Object) rhs.getChannelKey(), (Object) pivot.getChannelKey()) ? -1 : 0;
			}
		} else {
			result = kotlin.jvm.internal.Intrinsics.compare(lhs.getUserWeight(), rhs.getUserWeight());
		}
		return result;
	}
}
