package cz.o2.o2tw.core.rest.unity.requests;

import cz.o2.o2tw.core.models.Config;
import cz.o2.o2tw.core.rest.ApiClient;

import i.b_2;

/**
 * Fetches the app Config from the Unity API.
 */
public final class GetConfigRequest extends UnityApiRequest<Config> {
    @Override
    public b_2<Config> createCall() {
        return ApiClient.INSTANCE.getUnityApi().getConfig();
    }
}
