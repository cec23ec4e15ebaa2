/*
 * Database-backed access to channels and their programs, shared through a SingletonHolder created
 * from ChannelRepositoryFactory. getChannelsWithPrograms builds an ordered channel list, loads
 * programs for all of those channels in one query, groups the programs by channel key and attaches
 * them. The other methods pass straight through to the channel DAO.
 */
package cz.o2.o2tw.carousel2;

import android.arch.lifecycle.LiveData;
import android.support.annotation.WorkerThread;

import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.database.dao.ChannelDao;
import cz.o2.o2tw.core.database.dao.ProgramDao;
import cz.o2.o2tw.core.models.etn.ChannelWithPrograms;
import cz.o2.o2tw.core.models.nangu.UserChannelItem;
import cz.o2.o2tw.core.models.unity.Channel;
import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.common.SingletonHolder;
import cz.o2.o2tw.data.livedata.DatabaseRepository;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelRepository extends DatabaseRepository {

    private ChannelRepository(AppDatabase database) {
        super(database);
    }

    /**
     * Public entry point used by ChannelRepositoryFactory; the marker argument is ignored and
     * construction goes through the private constructor.
     */
    public ChannelRepository(AppDatabase database, DefaultConstructorMarker marker) {
        this(database);
    }


    /**
     * Companion object for creating singleton instance of {@link ChannelRepository}.
     */
    public static final class Companion extends SingletonHolder<ChannelRepository, AppDatabase> {
        /**
         * The holder gets the factory that creates the repository from an AppDatabase.
         */
        private Companion() {
            super(ChannelRepositoryFactory.INSTANCE);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @WorkerThread
    public final Channel findChannel(String channelKey) {
        Intrinsics.checkParameterIsNotNull(channelKey, "channelKey");
        return getDatabase().channelDao().findChannel(channelKey);
    }

    @WorkerThread
    public final List<ChannelWithPrograms> getChannelsWithPrograms(List<UserChannelItem> userChannels, Pair<Long, Long> range) {
        Intrinsics.checkParameterIsNotNull(range, "range");
        Iterable channels;
        if (userChannels == null) {
            channels = getDatabase().channelDao().getAll();
        } else {
            ChannelDao channelDao = getDatabase().channelDao();
            ArrayList<String> userChannelKeys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) userChannels, 10));
            Iterator<UserChannelItem> keys = userChannels.iterator();
            while (keys.hasNext()) {
                userChannelKeys.add(keys.next().getChannelKey());
            }
            // The comparator needs the full user list to look up numbers, so it receives
            // userChannels rather than the keys.
            channels = CollectionsKt.sortedWith((Iterable) channelDao.getByKeys(userChannelKeys), (Comparator) new ChannelNumberComparator(userChannels));
        }
        ArrayList<ChannelWithPrograms> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(channels, 10));
        for (Channel channel : (Iterable<Channel>) channels) {
            result.add(new ChannelWithPrograms(channel, null));
        }

        ProgramDao programDao = getDatabase().programDao();
        ArrayList<String> channelKeys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(channels, 10));
        for (Channel channel : (Iterable<Channel>) channels) {
            channelKeys.add(channel.getChannelKey());
        }

        // range.first and range.second are passed as the time bounds of a single program query
        // covering every channel.
        Iterable programs = programDao.getProgramsByChannels(channelKeys, ((Number) range.getFirst()).longValue(), ((Number) range.getSecond()).longValue());
        // LinkedHashMap keeps the first-seen order of channel keys, and each list keeps the DAO's
        // program order.
        Map programsByChannel = new LinkedHashMap<>();
        for (Object program : programs) {
            String channelKey = ((Program) program).getChannelKey();
            Object channelPrograms = programsByChannel.get(channelKey);
            if (channelPrograms == null) {
                channelPrograms = new ArrayList<>();
                programsByChannel.put(channelKey, channelPrograms);
            }
            ((List) channelPrograms).add(program);
        }

        for (ChannelWithPrograms channelWithPrograms : result) {
            Channel channel = channelWithPrograms.getChannel();
            String channelKey;
            // A missing channel or key is looked up under "", so it gets the empty list unless
            // some program is keyed by "".
            if (channel == null || (channelKey = channel.getChannelKey()) == null) {
                channelKey = "";
            }

            channelWithPrograms.setPrograms((List) programsByChannel.get(channelKey));
            // Channels without programs in range get an empty list, so callers never receive null
            // programs.
            if (channelWithPrograms.getPrograms() == null) {
                channelWithPrograms.setPrograms(CollectionsKt.emptyList());
            }
        }

        return result;
    }

    /**
     * Unlike the read methods, this write carries no WorkerThread annotation; insertAll's conflict
     * handling belongs to the DAO.
     */
    public final void saveChannels(List<Channel> items) {
        Intrinsics.checkParameterIsNotNull(items, "items");
        getDatabase().channelDao().insertAll(items);
    }

    @WorkerThread
    public final List<Channel> getAllChannels() {
        return getDatabase().channelDao().getAll();
    }

    @WorkerThread
    public final LiveData<List<Channel>> observeChannels() {
        return getDatabase().channelDao().getAllLiveData();
    }

    public static final Companion Companion = new Companion(null);

    // Kotlin callers reach the holder through this: there the nested class hides the field.
    public static ChannelRepository getInstance(AppDatabase database) {
        return Companion.getInstance(database);
    }


}
