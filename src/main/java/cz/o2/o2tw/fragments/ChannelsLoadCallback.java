/*
 * Resource observer that moves ChannelGridFragment's channel list through its load states. While
 * loading, the skeleton is shown. An error empties the adapter and shows placeholders, and success
 * fills the adapter.
 */
package cz.o2.o2tw.fragments;

import cz.o2.o2tw.core.models.unity.ChannelWithLive;
import cz.o2.o2tw.common.Resource;

import java.util.List;

public final class ChannelsLoadCallback extends Resource.ResourceObserver {
    final ChannelGridFragment fragment;

    ChannelsLoadCallback(ChannelGridFragment channelGridFragment) {
        super();
        this.fragment = channelGridFragment;
    }

    @Override
    public void onLoading() {
        fragment.showSkeleton();
    }

    @Override
    public void onError(int code, String errorMessage) {
        fragment.updateAdapter(null);
        fragment.showPlaceholders(true, true);
    }

    @Override
    public void onSuccess(Object value) {
        onChannelsLoaded((List) value);
    }

    public void onChannelsLoaded(List<ChannelWithLive> channels) {
        fragment.updateAdapter(channels);
        // Placeholders are shown for a null or empty list. The second flag is false here and true
        // only in onError.
        fragment.showPlaceholders(channels == null || channels.isEmpty(), false);
    }
}
