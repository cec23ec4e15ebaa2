/*
 * Exposes recordings as a list resource, plus a separate info LiveData holding recording-time
 * figures. loadData marks both as loading and starts GetRecordingsRequest. RecordingsCallback and
 * RecordingsSyncBlock later fill both, reaching the private database and info fields through the
 * static accessors.
 */
package cz.o2.o2tw.carousel2;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.nangu.RecordingsInfo;
import cz.o2.o2tw.core.rest.request.ApiRequest;
import cz.o2.o2tw.core.rest.nangu.requests.GetRecordingsRequest;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.data.livedata.MediatorListResource;

import kotlin.jvm.internal.Intrinsics;

public final class RecordingsLiveData extends MediatorListResource {
    private final AppDatabase database;
    /**
     * This is not the mediator: it holds RecordingsInfo and is written only by loadData,
     * RecordingsCallback.onError and RecordingsSyncBlock.
     */
    private final MutableLiveData<Resource<RecordingsInfo>> info;

    public RecordingsLiveData(AppDatabase appDatabase) {
        Intrinsics.checkParameterIsNotNull(appDatabase, "mDatabase");
        this.database = appDatabase;
        this.info = new MutableLiveData<>();
    }

    public static final AppDatabase getDatabase(RecordingsLiveData recordingsLiveData) {
        return recordingsLiveData.database;
    }

    public static final MutableLiveData getInfo(RecordingsLiveData recordingsLiveData) {
        return recordingsLiveData.info;
    }

    @Override
    protected void loadData(MutableLiveData mutableLiveData) {
        Intrinsics.checkParameterIsNotNull(mutableLiveData, "liveData");
        mutableLiveData.postValue(Resource.companion.loading());
        this.info.postValue(Resource.companion.loading());
        ApiRequest.executeWithCallback$default(new GetRecordingsRequest(0, 199, 1, null), new RecordingsCallback(this, mutableLiveData), false, 2, null);
    }
    public final LiveData<Resource<RecordingsInfo>> getRecordingsInfo() {
        // A null mediator value means no list result is held yet, so refresh() is called before
        // info is returned. Once a value exists, info is returned as is.
        if (getMediator().getValue() == null) {
            refresh();
        }
        return this.info;
    }
}
