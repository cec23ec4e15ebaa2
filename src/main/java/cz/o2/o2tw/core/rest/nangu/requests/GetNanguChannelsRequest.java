/*
 * Nangu request that builds the channel listing call from the stored subscription. Locality and
 * ISP come from the configuration, tariff and offers from its billing params, the language from
 * ApiClient and the device type from DeviceInfo.
 */
package cz.o2.o2tw.core.rest.nangu.requests;

import cz.o2.o2tw.common.DeviceInfo;
import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.nangu.BillingParams;
import cz.o2.o2tw.core.models.nangu.SubscribedConfiguration;
import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.nangu.responses.NanguChannelsResponse;

import retrofit2.Call;

import java.util.List;

public final class GetNanguChannelsRequest extends NanguApiRequest<NanguChannelsResponse> {

    @Override
    public Call<NanguChannelsResponse> createCall() {
        SubscribedConfiguration configuration = UserPreferences.instance.getSubscribedConfiguration();
        if (configuration == null) {
            throw new IllegalStateException("Subscription is null");
        }
        BillingParams billingParams = configuration.getBillingParams();
        // Both the configuration and its billing params must be present; a missing one throws
        // IllegalStateException before any value is read.
        if (billingParams == null) {
            throw new IllegalStateException("Billing params is null");
        }

        String locality = configuration.getLocality();
        String tariff = billingParams.getTariff();
        String isp = configuration.getIsp();
        String language = ApiClient.INSTANCE.getLanguage();
        String deviceType = DeviceInfo.instance.getDeviceType();
        List<String> offers = billingParams.getOffers();

        // The literal "HLS" fills the sixth argument on every call; it is not taken from the
        // caller.
        return ApiClient.INSTANCE.getNanguApi().getChannels(
                locality, tariff, isp, language, deviceType, "HLS", offers);
    }
}
