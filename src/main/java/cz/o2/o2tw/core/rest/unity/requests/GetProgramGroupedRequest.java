/*
 * Loads the channels and their programs for one broadcast time, then fills each channel's images
 * from the channels stored locally. onResponse runs the base handling first. On a successful reply
 * with a result list, it collects the channel keys and fetches the matching stored channels in one
 * DAO call. It then maps each key to its images and writes those images onto each returned
 * channel.
 */
package cz.o2.o2tw.core.rest.unity.requests;

import cz.o2.o2tw.core.database.dao.ChannelDao;
import cz.o2.o2tw.core.models.unity.Channel;
import cz.o2.o2tw.core.models.unity.ChannelWithProgram;
import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.unity.responses.ChannelWithProgramListResponse;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GetProgramGroupedRequest extends UnityApiRequest<ChannelWithProgramListResponse> {

    private final ChannelDao channelDao;

    private final long broadcastTime;

    public GetProgramGroupedRequest(ChannelDao channelDao, long broadcastTime) {
        Intrinsics.checkParameterIsNotNull(channelDao, "channelDao");
        this.channelDao = channelDao;
        this.broadcastTime = broadcastTime;
    }

    @Override
    public Call<ChannelWithProgramListResponse> createCall() {
        return ApiClient.INSTANCE.getUnityApi().getProgramGrouped(this.broadcastTime);
    }

    @Override
    public void onResponse(Response<ChannelWithProgramListResponse> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        // The base handling runs before any DAO work, so if it throws, no local lookup happens.
        super.onResponse(response);
        if (response.isSuccessful()) {
            ChannelWithProgramListResponse listResponse = response.body();
            if (listResponse != null) {
                List<ChannelWithProgram> list = listResponse.getResult();
                if (list != null) {
                    // A result with no channel, or with a channel that has no key, adds nothing,
                    // so the key list may be shorter than the result list or even empty.
                    ArrayList<String> keys = new ArrayList<>();
                    for (ChannelWithProgram result : list) {
                        String channelKey = null;
                        Channel channel = result.getChannel();
                        if (channel != null) {
                            channelKey = channel.getChannelKey();
                        }
                        if (channelKey != null) {
                            keys.add(channelKey);
                        }
                    }
                    // Fill in channel images from the locally stored channels.
                    List<Channel> channelList = this.channelDao.getByKeys(keys);
                    // The map is sized from the number of stored channels, but never below 16.
                    Map<String, Channel.Images> channelImages = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(channelList, 10)), 16));
                    for (Channel storedChannel : channelList) {
                        // If two stored channels share a key, the images of the later one win.
                        channelImages.put(storedChannel.getChannelKey(), storedChannel.getImages());
                    }
                    for (ChannelWithProgram channelWithProgram : list) {
                        Channel channel2 = channelWithProgram.getChannel();
                        if (channel2 != null) {
                            Channel channel3 = channelWithProgram.getChannel();
                            // A returned channel with no stored match gets null images, which
                            // overwrite whatever images the reply carried.
                            channel2.setImages(channelImages.get(channel3 != null ? channel3.getChannelKey() : null));
                        }
                    }
                }
            }
        }
    }
}
