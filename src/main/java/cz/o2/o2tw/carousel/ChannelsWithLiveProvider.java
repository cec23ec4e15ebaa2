/*
 * Supplier for the lazy channels-with-live value of ChannelsWithLiveViewModel: on first use it
 * returns the LiveData of that view model's search repository.
 */
package cz.o2.o2tw.carousel;

import android.arch.lifecycle.LiveData;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.unity.ChannelWithLive;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ChannelsWithLiveProvider extends Lambda implements Function0 {
    final ChannelsWithLiveViewModel owner;

    ChannelsWithLiveProvider(ChannelsWithLiveViewModel channelsWithLiveViewModel) {
        super(0);
        this.owner = channelsWithLiveViewModel;
    }

    @Override
    public final LiveData<Resource<? extends List<? extends ChannelWithLive>>> invoke() {
        // The repository is read at call time, not at construction.
        return (LiveData) ChannelsWithLiveViewModel.getRepository(this.owner).getLiveData();
    }
}
