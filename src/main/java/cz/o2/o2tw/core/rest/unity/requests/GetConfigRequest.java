/*
 * Fetches the Config object from the Unity API, using no parameters.
 */
package cz.o2.o2tw.core.rest.unity.requests;

import cz.o2.o2tw.core.models.Config;
import cz.o2.o2tw.core.rest.ApiClient;

import retrofit2.Call;

public final class GetConfigRequest extends UnityApiRequest<Config> {
    @Override
    public Call<Config> createCall() {
        return ApiClient.INSTANCE.getUnityApi().getConfig();
    }
}
