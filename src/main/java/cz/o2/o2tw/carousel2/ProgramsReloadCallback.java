/*
 * Completes SearchChannelsLiveData's two-step channel load. When the channel list arrives,
 * intersectWithLive combines it with the earlier channel-with-live response captured at
 * construction, and the combined value is posted as success. Errors post the exception message
 * instead.
 */
package cz.o2.o2tw.carousel2;

import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.core.rest.request.ApiCallback;
import cz.o2.o2tw.core.rest.common.exceptions.ApiException;
import cz.o2.o2tw.core.rest.unity.responses.ChannelListResponse;
import cz.o2.o2tw.core.rest.unity.responses.ChannelWithLiveListResponse;
import cz.o2.o2tw.common.Resource;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramsReloadCallback extends ApiCallback<ChannelListResponse>{

    final SearchChannelsLiveData owner;

    final MutableLiveData liveData;

    /**
     * The earlier response, kept from creation until the second request finishes; onSuccess's
     * parameter of the same name is the new one.
     */
    final ChannelWithLiveListResponse response;

    ProgramsReloadCallback(SearchChannelsLiveData owner, MutableLiveData liveData, ChannelWithLiveListResponse response) {
        this.owner = owner;
        this.liveData = liveData;
        this.response = response;
    }

    @Override
    public void onError(ApiException apiException) {
        Intrinsics.checkParameterIsNotNull(apiException, "apiException");
        this.liveData.postValue(Resource.companion.error(apiException.getMessage()));
    }

    @Override
    public void onSuccess(ChannelListResponse response) {
        // this.response is the stored earlier response and response is the new channel list;
        // swapping them would change which list is passed in which position.
        this.liveData.postValue(Resource.companion.success(SearchChannelsLiveData.intersectWithLive(this.owner, this.response, response)));
    }
}
