/*
 * Searches channels by a text query and returns a ChannelListResponse.
 */
package cz.o2.o2tw.core.rest.unity.requests;

import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.unity.responses.ChannelListResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

public final class SearchChannelRequest extends UnityApiRequest<ChannelListResponse> {
    private final String query;

    public SearchChannelRequest(String query) {
        super();
        // A null query fails here, before any call is built. An empty string is passed to
        // searchChannels as it is.
        Intrinsics.checkParameterIsNotNull(query, "query");
        this.query = query;
    }

    @Override
    public Call<ChannelListResponse> createCall() {
        return ApiClient.INSTANCE.getUnityApi().searchChannels(query);
    }
}
