/*
 * Loads one recording program by its int id. loadData posts a loading Resource, then runs
 * GetPvrProgramRequest with a PvrProgramCallback bound to the same LiveData, which ends in success
 * or error.
 */
package cz.o2.o2tw.carousel2;

import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.core.models.nangu.PvrProgram;
import cz.o2.o2tw.core.rest.request.ApiRequest;
import cz.o2.o2tw.core.rest.nangu.requests.GetPvrProgramRequest;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.data.livedata.LiveResource;

import kotlin.jvm.internal.Intrinsics;

public final class PvrProgramLiveData extends LiveResource<PvrProgram> {

    private final int pvrProgramId;

    public PvrProgramLiveData(int pvrProgramId) {
        this.pvrProgramId = pvrProgramId;
    }

    @Override
    protected void loadData(MutableLiveData<Resource<PvrProgram>> mutableLiveData) {
        Intrinsics.checkParameterIsNotNull(mutableLiveData, "liveData");
        mutableLiveData.postValue(Resource.companion.loading());
        // A new callback is created for each load, so each request writes only to the LiveData
        // passed to that loadData call.
        ApiRequest.executeWithCallback$default(new GetPvrProgramRequest(this.pvrProgramId), new PvrProgramCallback(mutableLiveData), false, 2, null);
    }

}
