/*
 * Writes a fetched Program into a LiveData as a success Resource, or an error Resource carrying
 * the exception message when the request fails. ProgramDetailLiveData creates one of these for
 * each load.
 */
package cz.o2.o2tw.carousel2;

import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.core.rest.request.ApiCallback;
import cz.o2.o2tw.core.rest.common.exceptions.ApiException;
import cz.o2.o2tw.common.Resource;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramDetailCallback extends ApiCallback<Program> {
    final MutableLiveData liveData;

    ProgramDetailCallback(MutableLiveData mutableLiveData) {
        this.liveData = mutableLiveData;
    }

    @Override
    public void onSuccess(Program program) {
        // A null program is passed through as success with null data.
        this.liveData.setValue(Resource.companion.success(program));
    }

    @Override
    public void onError(ApiException apiException) {
        Intrinsics.checkParameterIsNotNull(apiException, "apiException");
        this.liveData.setValue(Resource.companion.error(apiException.getMessage()));
    }
}
