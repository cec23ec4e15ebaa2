/*
 * Fetches the channel list with live program data from the Unity API, using no parameters.
 */
package cz.o2.o2tw.core.rest.unity.requests;

import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.unity.responses.ChannelWithLiveListResponse;

import retrofit2.Call;

public final class GetChannelsWithLiveRequest extends UnityApiRequest<ChannelWithLiveListResponse> {
    @Override
    public Call<ChannelWithLiveListResponse> createCall() {
        return ApiClient.INSTANCE.getUnityApi().getChannels();
    }
}
