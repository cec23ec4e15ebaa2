/*
 * Publishes a fetched PvrProgram as a success Resource into the LiveData from PvrProgramLiveData.
 * When the request fails, it publishes an error Resource with the exception message.
 */
package cz.o2.o2tw.carousel2;

import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.core.models.nangu.PvrProgram;
import cz.o2.o2tw.core.rest.request.ApiCallback;
import cz.o2.o2tw.core.rest.common.exceptions.ApiException;
import cz.o2.o2tw.common.Resource;

import kotlin.jvm.internal.Intrinsics;

public final class PvrProgramCallback extends ApiCallback<PvrProgram> {
    final MutableLiveData liveData;

    PvrProgramCallback(MutableLiveData mutableLiveData) {
        this.liveData = mutableLiveData;
    }

    @Override
    public void onSuccess(PvrProgram pvrProgram) {
        // setValue needs the main thread. A null pvrProgram becomes success with null data.
        this.liveData.setValue(Resource.companion.success(pvrProgram));
    }

    @Override
    public void onError(ApiException apiException) {
        Intrinsics.checkParameterIsNotNull(apiException, "apiException");
        this.liveData.setValue(Resource.companion.error(apiException.getMessage()));
    }
}
