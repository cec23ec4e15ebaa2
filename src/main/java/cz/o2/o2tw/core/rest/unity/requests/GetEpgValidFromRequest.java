package cz.o2.o2tw.core.rest.unity.requests;

import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.unity.responses.GetEpgValidFromResponse;

import i.b_2;

public final class GetEpgValidFromRequest extends UnityApiRequest<GetEpgValidFromResponse> {
    @Override
    public b_2<GetEpgValidFromResponse> createCall() {
        return ApiClient.INSTANCE.getUnityApi().getEpgValidFromChannelDays();
    }
}
