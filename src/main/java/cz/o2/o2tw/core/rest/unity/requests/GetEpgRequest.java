/*
 * Fetches the EPG from the Unity API for an optional time window. Either bound may be null, and
 * createCall passes both on together with fixed values for the other query arguments.
 */
package cz.o2.o2tw.core.rest.unity.requests;

import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.unity.api.UnityApi;
import cz.o2.o2tw.core.rest.unity.responses.GetEpgResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;

import retrofit2.Call;

public final class GetEpgRequest extends UnityApiRequest<GetEpgResponse> {

    private final Long startTime;

    private final Long endTime;

    public GetEpgRequest() {
        // Mask 3 sets bits 1 and 2, so the masked constructor replaces both bounds with null.
        this(null, null, 3, null);
    }

    @Override
    public Call<GetEpgResponse> createCall() {
        return UnityApi.DefaultImpls.getEpg$default(ApiClient.INSTANCE.getUnityApi(), this.startTime, this.endTime, null, false, 0, 28, null);
    }

    public GetEpgRequest(Long startTime, Long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    // Fills in defaults for the arguments whose bits are set in the mask.
    public GetEpgRequest(Long startTime, Long endTime, int mask, DefaultConstructorMarker marker) {
        // For example, mask 1 with 1000L and 2000L gives a null start time and an end time of
        // 2000L.
        this((mask & 1) != 0 ? null : startTime, (mask & 2) != 0 ? null : endTime);
    }
}
