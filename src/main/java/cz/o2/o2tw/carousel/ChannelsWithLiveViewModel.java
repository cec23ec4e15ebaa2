/*
 * Exposes channels with their live programs, backed by a SearchChannelsLiveData. Depending on the
 * constructor, that repository either searches by a query or is built from the user channel and
 * channel repositories of the database. The LiveData is taken from it lazily on the first
 * getChannelsWithLive call, and refresh asks the repository to reload.
 */
package cz.o2.o2tw.carousel;

import android.arch.lifecycle.LiveData;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.carousel2.ChannelRepository;
import cz.o2.o2tw.carousel2.SearchChannelsLiveData;
import cz.o2.o2tw.carousel2.UserChannelRepository;
import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.unity.ChannelWithLive;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ChannelsWithLiveViewModel {
    private final Lazy channelsWithLiveDelegate;
    private SearchChannelsLiveData repository;

    public ChannelsWithLiveViewModel(String searchQuery) {
        // Lazy, because the provider reads repository, which is only assigned on the next line.
        this.channelsWithLiveDelegate = LazyKt.lazy(new ChannelsWithLiveProvider(this));
        this.repository = new SearchChannelsLiveData(searchQuery);
    }

    public ChannelsWithLiveViewModel(AppDatabase appDatabase) {
        this.channelsWithLiveDelegate = LazyKt.lazy(new ChannelsWithLiveProvider(this));
        this.repository = new SearchChannelsLiveData(UserChannelRepository.Companion.getInstance(appDatabase), ChannelRepository.Companion.getInstance(appDatabase));
    }

    public static final SearchChannelsLiveData getRepository(ChannelsWithLiveViewModel $this) {
        return $this.repository;
    }

    public final LiveData<Resource<List<ChannelWithLive>>> getChannelsWithLive() {
        Lazy lazy = this.channelsWithLiveDelegate;
        return (LiveData) lazy.getValue();
    }

    public final void refresh() {
        this.repository.refresh();
    }
}
