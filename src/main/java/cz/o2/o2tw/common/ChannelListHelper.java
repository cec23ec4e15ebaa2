/*
 * Orders channel lists by user weight and moves a clashing weight up by one so that neighbours
 * differ. normalizeWeights sorts a copy with ChannelWeightComparator. upsertChannel replaces or
 * adds a channel by key and sorts with ChannelTieBreakComparator, so the updated channel sorts
 * after others with the same weight. Both then walk the sorted list and raise a weight by one when
 * it equals the previous one. These changes are made on the caller's Channel objects, because only
 * the list is new. Both throw IllegalStateException when a channel follows one whose weight is
 * 999.
 */
package cz.o2.o2tw.common;

import cz.o2.o2tw.core.models.unity.Channel;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class ChannelListHelper {

	private ChannelListHelper() {

	}

	public static final ChannelListHelper instance = new ChannelListHelper();

	public final List<Channel> normalizeWeights(List<Channel> channels) throws IllegalStateException {
		// A new list holds the same Channel references, so setUserWeight below changes the
		// caller's objects.
		List<Channel> weightSorted = kotlin.collections.CollectionsKt.toMutableList((Collection) channels);
		if (weightSorted.size() > 1) {
			kotlin.collections.CollectionsKt.sortWith(weightSorted, new ChannelWeightComparator());
		}
		// The -1 start means the first channel is left alone unless its own weight is -1.
		int previousChannelWeight = -1;
		for (Channel channel : weightSorted) {
			if (previousChannelWeight == 999) {
				throw new IllegalStateException("Unable to resolve duplicates. Chanel number are over bounds 1 - 999");
			}
			// Example: sorted weights 5,5,6 become 5,6,7, since each bumped value becomes the one
			// the next channel is compared with.
			if (channel.getUserWeight() == previousChannelWeight) {
				channel.setUserWeight(channel.getUserWeight() + 1);
			}
			previousChannelWeight = channel.getUserWeight();
		}
		return weightSorted;
	}

	public final List<Channel> upsertChannel(List<Channel> channels, Channel channelToUpdate) throws IllegalStateException {
		LinkedList<Channel> mutableChannels = new LinkedList<>(channels);
		Iterator it = mutableChannels.iterator();
		Object element;
		// Linear search for the first channel with the same key; element ends null when none
		// matches.
		while (true) {
			if (!it.hasNext()) {
				element = null;
				break;
			}
			element = it.next();
			if (kotlin.jvm.internal.Intrinsics.areEqual((Object) ((Channel) element).getChannelKey(), (Object) channelToUpdate.getChannelKey())) {
				break;
			}
		}
		Channel previousChannel = (Channel) element;
		if (previousChannel != null) {
			// remove(Object) drops the first element equal to the found channel.
			mutableChannels.remove(previousChannel);
		}
		mutableChannels.add(channelToUpdate);
		// Equal weights sort the updated channel last, so it is the one bumped: existing A at 3
		// and updated B at 3 end as A 3, B 4.
		kotlin.collections.CollectionsKt.sortWith(mutableChannels, new ChannelTieBreakComparator(channelToUpdate));
		int previousChannelWeight = -1;
		for (Channel channel : mutableChannels) {
			if (previousChannelWeight == 999) {
				throw new IllegalStateException("Unable to resolve duplicates. Chanel number are over bounds 1 - 999");
			}
			if (channel.getUserWeight() == previousChannelWeight) {
				channel.setUserWeight(channel.getUserWeight() + 1);
			}
			previousChannelWeight = channel.getUserWeight();
		}
		return mutableChannels;
	}
}
