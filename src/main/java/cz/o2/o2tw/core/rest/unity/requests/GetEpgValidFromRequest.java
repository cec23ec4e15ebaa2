/*
 * Builds the parameterless Unity API call getEpgValidFromChannelDays, whose reply is a
 * GetEpgValidFromResponse.
 */
package cz.o2.o2tw.core.rest.unity.requests;

import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.unity.responses.GetEpgValidFromResponse;

import retrofit2.Call;

public final class GetEpgValidFromRequest extends UnityApiRequest<GetEpgValidFromResponse> {
    @Override
    public Call<GetEpgValidFromResponse> createCall() {
        return ApiClient.INSTANCE.getUnityApi().getEpgValidFromChannelDays();
    }
}
