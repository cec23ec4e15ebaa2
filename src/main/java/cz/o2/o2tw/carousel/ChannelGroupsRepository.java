/*
 * Exposes channel and user-channel-group data backed by the app database and saves edited channel
 * groups: saveChannelGroups sends the group map to the server, and SaveChannelGroupsCallback then
 * writes it to the database in a background transaction before reporting to the caller. The static
 * accessors give other classes in this package access to the private database and user-channel
 * repository.
 */
package cz.o2.o2tw.carousel;

import android.app.Application;
import android.arch.lifecycle.LiveData;

import cz.o2.o2tw.carousel2.ChannelRepository;
import cz.o2.o2tw.carousel2.UserChannelRepository;
import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.database.DbUserChannelItem;
import cz.o2.o2tw.core.models.unity.Channel;
import cz.o2.o2tw.core.rest.request.ApiRequest;
import cz.o2.o2tw.core.rest.nangu.requests.SaveChannelsGroupsRequest;

import java.util.List;
import java.util.Map;

public final class ChannelGroupsRepository {
    private final LiveData<List<Channel>> channels;
    private final AppDatabase database;
    private final ChannelRepository pvrRepository;
    private final UserChannelRepository userChannelRepository;
    private final LiveData<List<DbUserChannelItem>> userChannelItems;

    /**
     * Both repositories are built on the database returned by getInstance; the two LiveData fields
     * are fetched once here, so all callers of the getters observe the same objects.
     */
    public ChannelGroupsRepository(Application application) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(application, "application");
        this.database = AppDatabase.Companion.getInstance(application);
        this.pvrRepository = ChannelRepository.Companion.getInstance(this.database);
        this.userChannelRepository = UserChannelRepository.Companion.getInstance(this.database);
        this.userChannelItems = this.userChannelRepository.getChannelsLiveData();
        this.channels = this.pvrRepository.observeChannels();
    }

    public static final AppDatabase getDatabase(ChannelGroupsRepository repository) {
        return repository.database;
    }

    public static final UserChannelRepository getUserChannelRepository(ChannelGroupsRepository repository) {
        return repository.userChannelRepository;
    }

    public final LiveData<List<Channel>> getChannels() {
        return this.channels;
    }

    public final LiveData<List<DbUserChannelItem>> getUserChannelItems() {
        return this.userChannelItems;
    }

    /**
     * Keys are group keys, each mapping channel keys to an integer per channel, e.g. {"g1": {"c1":
     * 0}}; callback receives false if the request fails and true only after the database write.
     */
    public final void saveChannelGroups(Map<String, Map<String, Integer>> map, kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> callback) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(map, "userChannelGroupMap");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(callback, "saveUpdateChannelGroupCallback");
        ApiRequest.executeWithCallback$default(new SaveChannelsGroupsRequest(map), new SaveChannelGroupsCallback(this, map, callback), false, 2, null);
    }
}
