/*
 * Receives the channel-with-live API response for SearchChannelsLiveData. Errors become an error
 * Resource on the shared live data. On success, a pending search query sends the response to
 * searchChannels; without a query, CacheRefillAction runs the update off the calling thread
 * through doAsync.
 */
package cz.o2.o2tw.carousel2;

import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.core.rest.request.ApiCallback;
import cz.o2.o2tw.core.rest.common.exceptions.ApiException;
import cz.o2.o2tw.core.rest.unity.responses.ChannelWithLiveListResponse;
import cz.o2.o2tw.common.Resource;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.AsyncKt;

public final class CachedResponseCallback extends ApiCallback<ChannelWithLiveListResponse> {

    final SearchChannelsLiveData repository;

    final MutableLiveData liveData;

    CachedResponseCallback(SearchChannelsLiveData repository, MutableLiveData liveData) {
        this.repository = repository;
        this.liveData = liveData;
    }

    @Override
    public void onError(ApiException apiException) {
        Intrinsics.checkParameterIsNotNull(apiException, "apiException");
        // postValue is thread-safe, unlike setValue, so this error path does not depend on which
        // thread delivers the callback.
        this.liveData.postValue(Resource.companion.error(apiException.getMessage()));
    }

    @Override
    public void onSuccess(ChannelWithLiveListResponse response) {
        // The query is read when the response arrives, not when the request was made, so a query
        // set in between changes which branch runs.
        String query = SearchChannelsLiveData.getSearchQuery(repository);
        if (query != null) {
            SearchChannelsLiveData.searchChannels(this.repository, query, response, this.liveData);
        } else {
            AsyncKt.doAsync(this, null, new CacheRefillAction(this, response));
        }
    }
}
