/*
 * Requests program entries for a list of serial ids through the getEpgByIds endpoint.
 */
package cz.o2.o2tw.core.rest.unity.requests;

import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.unity.responses.ProgramListResponse;

import retrofit2.Call;

import java.util.List;

public final class GetUserSerialsRequest extends UnityApiRequest<ProgramListResponse> {
    private final List<Long> serialIds;

    public GetUserSerialsRequest(List<Long> serialIds) {
        super();
        // The list reference is kept without a null check, so changes made to the list before
        // createCall runs are sent.
        this.serialIds = serialIds;
    }

    @Override
    public Call<ProgramListResponse> createCall() {
        return ApiClient.INSTANCE.getUnityApi().getEpgByIds(serialIds);
    }

}
