/*
 * API callback that hands the channel list of a ChannelWithLiveListResponse to
 * SearchViewModel2.setChannels.
 */
package cz.o2.o2tw.carousel;

import cz.o2.o2tw.core.viewmodels.SearchViewModel2;
import cz.o2.o2tw.core.rest.common.exceptions.ApiException;
import cz.o2.o2tw.core.rest.request.ApiCallback;
import cz.o2.o2tw.core.rest.unity.responses.ChannelWithLiveListResponse;

import java.util.ArrayList;

public final class ResultListCallback extends ApiCallback<ChannelWithLiveListResponse> {
    final SearchViewModel2 owner;

    public ResultListCallback(SearchViewModel2 searchViewModel2) {
        this.owner = searchViewModel2;
    }

    @Override
    public void onSuccess(ChannelWithLiveListResponse channelWithLiveListResponse) {
        // A null response sets null channels rather than an empty list.
        this.owner.setChannels(channelWithLiveListResponse != null ? channelWithLiveListResponse.getResult() : null);
    }

    @Override
    public void onError(ApiException apiException) {
        // Any API error becomes an empty list; the exception itself is not passed on.
        this.owner.setChannels(new ArrayList());
    }
}
