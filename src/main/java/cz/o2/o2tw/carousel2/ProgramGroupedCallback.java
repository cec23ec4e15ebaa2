/*
 * Turns the result of a grouped programme API call into a Resource set on the given
 * MutableLiveData. An error becomes an error Resource that carries the exception message. Success
 * becomes a success Resource holding the response's result, or null when the response is null.
 */
package cz.o2.o2tw.carousel2;

import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.rest.common.exceptions.ApiException;
import cz.o2.o2tw.core.rest.request.ApiCallback;
import cz.o2.o2tw.core.rest.unity.responses.ChannelWithProgramListResponse;
import kotlin.jvm.internal.Intrinsics;

public final class ProgramGroupedCallback extends ApiCallback<ChannelWithProgramListResponse> {
    final MutableLiveData liveData;

    ProgramGroupedCallback(MutableLiveData liveData) {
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
    public void onSuccess(ChannelWithProgramListResponse response) {
        this.liveData.setValue(Resource.Companion.success(response != null ? response.getResult() : null));
    }
}
