/*
 * Holds two lazily loaded lists for one program, related and unrelated programs, each in its own
 * LiveData. A getter starts a fetch when its LiveData has no value or holds a Resource without
 * data, then returns that same LiveData. fetchPrograms posts loading first and leaves the reply to
 * MovieResultCallback. postValue is applied later on the main thread, so a second getter call made
 * before the posted value lands sees the old value and fetches again.
 */
package cz.o2.o2tw.carousel2;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.core.rest.request.ApiRequest;
import cz.o2.o2tw.core.rest.unity.requests.GetRelatedProgramsRequest;
import cz.o2.o2tw.common.Resource;

import java.util.List;

public final class RelatedProgramsViewModel {

    /**
     * Both requests are keyed by this id and differ only in the related flag.
     */
    private final long programId;
    private final MutableLiveData<Resource<List<Program>>> unrelatedPrograms;
    private final MutableLiveData<Resource<List<Program>>> relatedPrograms;

    public RelatedProgramsViewModel(long programId) {
        this.programId = programId;
        unrelatedPrograms = new MutableLiveData<>();
        relatedPrograms = new MutableLiveData<>();
    }

    private void loadRelated(MutableLiveData<Resource<List<Program>>> liveData) {
        fetchPrograms(liveData, true);
    }

    private void fetchPrograms(MutableLiveData<Resource<List<Program>>> liveData, boolean related) {
        // postValue is used here, so a fetch can be started from any thread.
        liveData.postValue(Resource.Companion.loading());
        MovieResultCallback callback = new MovieResultCallback(liveData);
        ApiRequest.executeWithCallback$default(new GetRelatedProgramsRequest(programId, related), callback,
                false, 2, null);
    }

    private void loadUnrelated(MutableLiveData<Resource<List<Program>>> liveData) {
        fetchPrograms(liveData, false);
    }

    public LiveData<Resource<List<Program>>> getRelatedPrograms() {
        // Example: after a success with data, a later call returns the stored LiveData without a
        // request; after a value whose data is null, it fetches again.
        if (relatedPrograms.getValue() != null) {
            Resource<List<Program>> value = relatedPrograms.getValue();
            if ((value != null ? value.getData() : null) == null)
                loadRelated(relatedPrograms);
        } else {
            loadRelated(relatedPrograms);
        }
        return relatedPrograms;
    }

    public LiveData<Resource<List<Program>>> getUnrelatedPrograms() {
        if (unrelatedPrograms.getValue() != null) {
            Resource<List<Program>> value = unrelatedPrograms.getValue();
            if ((value != null ? value.getData() : null) == null)
                loadUnrelated(unrelatedPrograms);
        } else {
            loadUnrelated(unrelatedPrograms);
        }
        return unrelatedPrograms;
    }

}
