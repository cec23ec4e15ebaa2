/*
 * Loads the content history: loadData first posts a loading Resource, then starts the request with
 * a ContentHistoryCallback that replaces it with the result or the error.
 */
package cz.o2.o2tw.carousel2;

import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.rest.nangu.requests.GetContentHistoryRequest;
import cz.o2.o2tw.core.rest.request.ApiRequest;
import cz.o2.o2tw.data.livedata.LiveResource;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ContentHistoryLiveData extends LiveResource {
    @Override
    protected void loadData(@NotNull MutableLiveData liveData) {
        Intrinsics.checkParameterIsNotNull(liveData, "liveData");
        // Uses postValue, so loadData may run off the main thread.
        liveData.postValue(Resource.Companion.loading());
        // The trailing mask and null marker are the Kotlin default-argument call form.
        ApiRequest.executeWithCallback$default(new GetContentHistoryRequest(0, 199), new ContentHistoryCallback(liveData), false, 2, (Object) null);
    }
}
