/*
 * Passes a program list response to live data for CarouselProgramsRepository's filtered loads.
 * Success carries the result list, or null when the response is null, and errors carry the
 * exception message. Both paths call setValue, so they must run on the main thread.
 */
package cz.o2.o2tw.carousel2;

import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.core.rest.request.ApiCallback;
import cz.o2.o2tw.core.rest.common.exceptions.ApiException;
import cz.o2.o2tw.core.rest.unity.responses.ProgramListResponse;
import cz.o2.o2tw.common.Resource;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MovieListCallback2 extends ApiCallback<ProgramListResponse> {
    final MutableLiveData<Resource<List<Program>>> liveData;
    MovieListCallback2(MutableLiveData<Resource<List<Program>>> liveData) {
        this.liveData = liveData;
    }
    @Override
    public void onError(ApiException apiException) {
        Intrinsics.checkParameterIsNotNull(apiException, "apiException");
        liveData.setValue(Resource.Companion.error(apiException.getMessage()));
    }

    @Override
    public void onSuccess(ProgramListResponse response) {
        liveData.setValue(Resource.Companion.success(response != null ? response.getResult() : null));
    }

}
