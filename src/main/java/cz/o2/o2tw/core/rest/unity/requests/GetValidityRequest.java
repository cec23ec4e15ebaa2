/*
 * Asks the Unity API for its validity data; the request carries no parameters.
 */
package cz.o2.o2tw.core.rest.unity.requests;

import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.unity.responses.GetValidFromResponse;

import retrofit2.Call;

public final class GetValidityRequest extends UnityApiRequest<GetValidFromResponse> {
    @Override
    public Call<GetValidFromResponse> createCall() {
        return ApiClient.INSTANCE.getUnityApi().getValidFrom();
    }
}
