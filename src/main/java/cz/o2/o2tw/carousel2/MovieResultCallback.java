/*
 * Writes a program-series list response into a LiveData as a success Resource of its result. When
 * the call fails, it writes an error Resource with the exception message instead.
 */
package cz.o2.o2tw.carousel2;

import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.core.rest.request.ApiCallback;
import cz.o2.o2tw.core.rest.common.exceptions.ApiException;
import cz.o2.o2tw.core.rest.unity.responses.ProgramSeriesListResponse;
import cz.o2.o2tw.common.Resource;

import kotlin.jvm.internal.Intrinsics;

public final class MovieResultCallback extends ApiCallback<ProgramSeriesListResponse> {
    final MutableLiveData liveData;

    MovieResultCallback(MutableLiveData mutableLiveData) {
        this.liveData = mutableLiveData;
    }

    @Override
    public void onError(ApiException apiException) {
        Intrinsics.checkParameterIsNotNull(apiException, "apiException");
        this.liveData.setValue(Resource.companion.error(apiException.getMessage()));
    }

    @Override
    public void onSuccess(ProgramSeriesListResponse receiver) {
        // There is no empty-list fallback here: a null response or result gives success with null
        // data, so observers must handle null.
        this.liveData.setValue(Resource.companion.success(receiver != null ? receiver.getResult() : null));
    }
}
