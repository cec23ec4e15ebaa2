/*
 * Turns the result of a content history API call into a Resource set on the given MutableLiveData.
 * An error becomes an error Resource that carries the exception message. Success becomes a success
 * Resource holding the content histories, or null when the response itself is null.
 */
package cz.o2.o2tw.carousel2;

import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.rest.common.exceptions.ApiException;
import cz.o2.o2tw.core.rest.nangu.responses.GetContentHistoryResponse;
import cz.o2.o2tw.core.rest.request.ApiCallback;
import kotlin.jvm.internal.Intrinsics;

public final class ContentHistoryCallback extends ApiCallback<GetContentHistoryResponse> {
    final MutableLiveData liveData;

    ContentHistoryCallback(MutableLiveData liveData) {
        super();
        this.liveData = liveData;
    }

    @Override
    public void onError(ApiException apiException) {
        Intrinsics.checkParameterIsNotNull(apiException, "apiException");
        // setValue rather than postValue, so this callback must be delivered on the main thread.
        this.liveData.setValue(Resource.Companion.error((String) apiException.getMessage()));
    }

    @Override
    public void onSuccess(GetContentHistoryResponse response) {
        this.liveData.setValue(Resource.Companion.success(response != null ? response.getContentHistories() : null));
    }
}
