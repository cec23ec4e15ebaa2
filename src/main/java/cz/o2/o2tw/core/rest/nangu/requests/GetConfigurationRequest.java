/*
 * Nangu request that fetches the configuration for the ISP of the stored subscription. On a
 * successful reply it copies the NPVR customization flag into UserPreferences as the
 * allow-recording setting.
 */
package cz.o2.o2tw.core.rest.nangu.requests;

import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.nangu.SubscribedConfiguration;
import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.nangu.responses.ConfigurationResponse;

import retrofit2.Call;
import retrofit2.Response;

public final class GetConfigurationRequest extends NanguApiRequest<ConfigurationResponse> {

    @Override
    public void onResponse(Response<ConfigurationResponse> response) {
        super.onResponse(response);
        // Failed replies leave the allow-recording setting unchanged.
        if (response.isSuccessful()) {
            UserPreferences.instance.setAllowRecording(
                    response.body().getCustomizationFeatureNpvr());
        }
    }

    @Override
    public Call<ConfigurationResponse> createCall() {
        SubscribedConfiguration configuration = UserPreferences.instance.getSubscribedConfiguration();
        // A subscribed configuration must be stored before the call is built; without one this
        // throws IllegalStateException instead of sending anything.
        if (configuration == null) {
            throw new IllegalStateException("Subscription is null");
        }
        return ApiClient.INSTANCE.getNanguApi().getConfiguration(configuration.getIsp());
    }
}
