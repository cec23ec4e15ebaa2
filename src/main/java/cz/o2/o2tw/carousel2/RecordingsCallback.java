/*
 * Handles the recordings API reply for RecordingsLiveData. On failure it writes the same error
 * message into both the recordings-list LiveData and the owner's info LiveData. On success it
 * hands the response to RecordingsSyncBlock on a background thread through Anko's doAsync, because
 * that block queries and updates the database.
 */
package cz.o2.o2tw.carousel2;

import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.core.rest.request.ApiCallback;
import cz.o2.o2tw.core.rest.common.exceptions.ApiException;
import cz.o2.o2tw.core.rest.nangu.responses.GetRecordingsResponse;
import cz.o2.o2tw.common.Resource;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.AsyncKt;

public final class RecordingsCallback extends ApiCallback<GetRecordingsResponse> {
    final RecordingsLiveData repository;
    final MutableLiveData liveData;

    RecordingsCallback(RecordingsLiveData recordingsLiveData, MutableLiveData mutableLiveData) {
        this.repository = recordingsLiveData;
        this.liveData = mutableLiveData;
    }

    @Override
    public void onError(ApiException apiException) {
        Intrinsics.checkParameterIsNotNull(apiException, "apiException");
        this.liveData.setValue(Resource.companion.error(apiException.getMessage()));
        RecordingsLiveData.getInfo(this.repository).setValue(Resource.companion.error(apiException.getMessage()));
    }

    @Override
    public void onSuccess(GetRecordingsResponse receiver) {
        // The null passed here is the exception-handler argument of doAsync.
        AsyncKt.doAsync(this, null, new RecordingsSyncBlock(this, receiver));
    }
}
