package cz.o2.o2tw.core.rest.unity.requests;

import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.unity.responses.ChannelListResponse;

import e.e.b.l;

import i.b_2;

/**
 * Searches channels by the query text; unlike the TV search it takes no extra query parameters.
 */
public final class SearchChannelRequest extends UnityApiRequest<ChannelListResponse> {
    private final String query;

    public SearchChannelRequest(String query) {
        super();
        l.b(query, "query");
        this.query = query;
    }

    @Override
    public b_2<ChannelListResponse> createCall() {
        return ApiClient.INSTANCE.getUnityApi().searchChannels(query);
    }
}
