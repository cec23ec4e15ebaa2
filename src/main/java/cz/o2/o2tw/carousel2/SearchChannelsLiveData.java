/*
 * Supplies channels paired with their live programme data, either filtered by a text search or
 * limited to the user's last selected channel group. loadData posts a loading Resource and then
 * fetches every channel with live data through a CachedResponseCallback bound to this instance and
 * the target LiveData. The private steps can be reached from outside through static accessors that
 * take the instance: searchChannels sends the search request, intersectWithLive keeps the search
 * hits that have live data, and postUserChannels narrows the live list to the selected group. Each
 * constructor sets only its own fields, so the step that is used must match how the instance was
 * built.
 */
package cz.o2.o2tw.carousel2;

import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.WorkerThread;

import cz.o2.o2tw.carousel.ProgramController;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.nangu.ChannelsGroup;
import cz.o2.o2tw.core.models.nangu.UserChannelItem;
import cz.o2.o2tw.core.models.unity.Channel;
import cz.o2.o2tw.core.models.unity.ChannelWithLive;
import cz.o2.o2tw.core.rest.request.ApiCallback;
import cz.o2.o2tw.core.rest.request.ApiRequest;
import cz.o2.o2tw.core.rest.unity.requests.GetChannelsWithLiveRequest;
import cz.o2.o2tw.core.rest.unity.requests.SearchChannelRequest;
import cz.o2.o2tw.core.rest.unity.responses.ChannelListResponse;
import cz.o2.o2tw.core.rest.unity.responses.ChannelWithLiveListResponse;
import cz.o2.o2tw.data.livedata.LiveResource;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class SearchChannelsLiveData extends LiveResource {
    /**
     * Set only by the two-repository constructor; postUserChannels reads both repositories, so it
     * needs an instance built that way.
     */
    private UserChannelRepository userChannelItemsRepository;
    private ChannelRepository channelDatabaseRepository;
    /**
     * Set only by the String constructor; getSearchQuery returns null otherwise.
     */
    private String searchQuery;

    public SearchChannelsLiveData() {
    }

    public SearchChannelsLiveData(@NotNull UserChannelRepository userChannelItemsRepository,
                                  @NotNull ChannelRepository channelDatabaseRepository) {
        this();
        this.userChannelItemsRepository = userChannelItemsRepository;
        this.channelDatabaseRepository = channelDatabaseRepository;
    }
    public SearchChannelsLiveData(String searchQuery)
    {
        this();
        this.searchQuery = searchQuery;
    }

    // Static accessors used by the callbacks of this package.
    public static final String getSearchQuery(SearchChannelsLiveData liveData) {
        return liveData.searchQuery;
    }

    public static final List intersectWithLive(SearchChannelsLiveData liveData,
            ChannelWithLiveListResponse withLiveListResponse, ChannelListResponse searchResult) {
        return liveData.intersectWithLive(withLiveListResponse, searchResult);
    }

    public static final void searchChannels(SearchChannelsLiveData liveData, String searchQuery,
            ChannelWithLiveListResponse channelsWithLive, MutableLiveData data) {
        liveData.searchChannels(searchQuery, channelsWithLive, data);
    }

    public static final void postUserChannels(SearchChannelsLiveData liveData, List channelsWithLive,
            MutableLiveData data) {
        liveData.postUserChannels(channelsWithLive, data);
    }

    @Override
    protected void loadData(@NotNull MutableLiveData liveData) {
        Intrinsics.checkParameterIsNotNull(liveData, "liveData");
        liveData.postValue(Resource.companion.loading());
        // The callback keeps this instance and the LiveData, so the later steps post into the same
        // LiveData.
        fetchChannelsWithLive(new CachedResponseCallback(this, liveData));
    }

    public final void fetchChannelsWithLive(@NotNull ApiCallback<ChannelWithLiveListResponse> callback) {
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        ApiRequest.executeWithCallback$default(new GetChannelsWithLiveRequest(), callback, false, 2, (Object)null);
    }

    /**
     * The live list travels with the callback so the search hits can be intersected with it once
     * they arrive.
     */
    private void searchChannels(String searchQuery, ChannelWithLiveListResponse channelsWithLive, MutableLiveData data) {
        ApiRequest.executeWithCallback$default(new SearchChannelRequest(searchQuery),
                new ProgramsReloadCallback(this,data,channelsWithLive), false, 2, (Object)null);
    }

    /**
     * Reads both repositories synchronously and posts with postValue, so it must run off the main
     * thread.
     */
    @WorkerThread
    private void postUserChannels(List<ChannelWithLive> channelsWithLive, MutableLiveData data)
    {
        ProgramController.Companion builder = ProgramController.Companion;
        List allChannels = userChannelItemsRepository.getChannels();
       // Builds the groups from the user's channel items and all stored channels, then takes the
       // one at the last selected position. getOrNull gives null when that position is out of
       // range, for example position 3 with only two groups.
       ChannelsGroup group = (ChannelsGroup) CollectionsKt.getOrNull(builder.buildChannelGroups(allChannels, channelDatabaseRepository.getAllChannels()), UserPreferences.instance.getLastSelectedUserChannelGroupPosition());

        Resource.ResourceFactory factory = Resource.companion;
        // With no group, channelsWithLive is posted unfiltered.
        List channels = group != null?group.getChannels():null;

        // Keep only the live channels of the selected group, in the group's order
        if (channels != null) {
            Iterable channelItems = (Iterable)channels;
            Collection matched = (Collection)(new ArrayList());
            Iterator iterator = channelItems.iterator();
            ChannelWithLive matchedWithLive;
            while(iterator.hasNext()) {
                Object next = iterator.next();
                UserChannelItem channelItem = (UserChannelItem)next;
                // A null live list gives no match for any item, so an empty list is posted.
                if(channelsWithLive != null) {
                    Iterator liveIterator = channelsWithLive.iterator();
                    Object candidate;
                    // Linear scan for the first live entry whose channel key equals the item's
                    // key. An entry without a channel compares as null and so matches only an item
                    // whose key is null.
                    while (true) {
                        if (liveIterator.hasNext()) {
                            candidate = liveIterator.next();
                            Channel channel = ((ChannelWithLive) candidate).getChannel();
                            if (!Intrinsics.areEqual(channel != null ? channel.getChannelKey() : null, channelItem.getChannelKey()))
                                continue;
                            break;
                        }

                        candidate = null;
                        break;
                    }
                    matchedWithLive = (ChannelWithLive)candidate;
                }
                else matchedWithLive = null;
                // Unmatched items are dropped and the order follows the group: keys [A,B,C] with
                // live [C,A] give [A,C]. A key listed twice in the group adds its live entry
                // twice.
                if (matchedWithLive != null) {
                    matched.add(matchedWithLive);
                }
            }
            channelsWithLive = (List)matched;
        }
        // Posts success even when the list is empty or null.
        data.postValue((Resource) factory.success((Object)channelsWithLive));
    }

    /**
     * Returns a new list in search order, holding for each search hit the first live entry with an
     * equal channel key. For example, search [X,Y] with live [Y] gives [Y]. The list is empty when
     * either response or its result is null.
     */
    private List<ChannelWithLive> intersectWithLive(ChannelWithLiveListResponse withLiveListResponse, ChannelListResponse searchResult)
    {
        ArrayList channels = new ArrayList();
        if(searchResult != null) {
            Iterable searchChannels = (Iterable)searchResult.getResult();
            if(searchChannels != null) {
                for (Iterator iterator = searchChannels.iterator(); iterator.hasNext(); ) {
                    Object item = iterator.next();
                    Channel channel = (Channel) item;

                    ChannelWithLive matched = null;
                    if(withLiveListResponse != null) {
                        Iterable list = (Iterable) withLiveListResponse.getResult();
                        if(list != null) {
                            for (Object liveItem : list) {
                                Object candidate = liveItem;
                                Channel liveChannel = ((ChannelWithLive) candidate).getChannel();
                                // areEqual treats two null keys as equal, so a keyless hit matches
                                // a live entry that has no channel.
                                if (Intrinsics.areEqual(liveChannel != null ? liveChannel.getChannelKey() : null, channel.getChannelKey())) {
                                    matched = (ChannelWithLive) candidate;
                                    break;
                                }
                            }
                        }
                    }
                    if(matched != null)
                        channels.add(matched);
                }
            }
        }
        return channels;
    }

}
