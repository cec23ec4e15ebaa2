/*
 * Loads one program's detail by its long id. loadData posts a loading Resource and then executes
 * GetProgramDetailRequest, whose ProgramDetailCallback replaces that state with success or error
 * in the same LiveData.
 */
package cz.o2.o2tw.carousel2;

import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.core.rest.request.ApiRequest;
import cz.o2.o2tw.core.rest.unity.requests.GetProgramDetailRequest;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.data.livedata.LiveResource;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramDetailLiveData extends LiveResource<Program> {
    /**
     * The id is fixed at construction, so each instance only ever loads one program.
     */
    private final long programId;

    public ProgramDetailLiveData(long programId) {
        this.programId = programId;
    }

    @Override
    protected void loadData(MutableLiveData<Resource<Program>> mutableLiveData) {
        Intrinsics.checkParameterIsNotNull(mutableLiveData, "liveData");
        mutableLiveData.postValue(Resource.companion.loading());
        ApiRequest.executeWithCallback$default(new GetProgramDetailRequest(this.programId), new ProgramDetailCallback(mutableLiveData), false, 2, null);
    }
}
