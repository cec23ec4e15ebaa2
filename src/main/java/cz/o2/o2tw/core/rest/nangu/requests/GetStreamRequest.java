/*
 * Base request for stream URIs from the Nangu API; subclasses fix the service type and time
 * window. createCall combines the stored fields with values read at call time: the device type,
 * the subscription from the stored SubscribedConfiguration and the SD restriction preference. The
 * subscribed configuration must already be stored, which GetSubscribedConfigurationRequest does on
 * a successful response.
 */
package cz.o2.o2tw.core.rest.nangu.requests;

import cz.o2.o2tw.common.AppPreferences;
import cz.o2.o2tw.common.DeviceInfo;
import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.nangu.DrmType;
import cz.o2.o2tw.core.models.nangu.SubscribedConfiguration;
import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.nangu.responses.StreamUriResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

public class GetStreamRequest extends NanguApiRequest<StreamUriResponse> {
   private final String serviceType;
   private final String streamingProtocol;
   private final Long from;
   private final Long to;
   private final String channelKey;
   private final Integer contentId;
   private final Long programId;
   private final DrmType drmType;

   public GetStreamRequest(String serviceType, String streamingProtocol, Long from, Long to, String channelKey, Integer contentId, Long programId, DrmType drmType) {
      // Only serviceType is checked; the other fields may be null and are passed on to the API as
      // they are.
      Intrinsics.checkParameterIsNotNull(serviceType, "serviceType");
      this.serviceType = serviceType;
      this.streamingProtocol = streamingProtocol;
      this.from = from;
      this.to = to;
      this.channelKey = channelKey;
      this.contentId = contentId;
      this.programId = programId;
      this.drmType = drmType;
   }

   @Override
   public Call<StreamUriResponse> createCall() {
      SubscribedConfiguration configuration = UserPreferences.instance.getSubscribedConfiguration();
      // Without a stored configuration there is no subscription to send, so no call is built and
      // the request fails here.
      if(configuration == null) {
         throw new IllegalStateException("Subscription is null");
      } else {
         // Device type and the SD preference are read each time createCall runs, not when the
         // request is constructed.
         return ApiClient.INSTANCE.getNanguApi().getStreamUris(this.serviceType, DeviceInfo.instance.getDeviceType(), this.streamingProtocol, configuration.getSubscription(), this.from, this.to, this.channelKey, this.contentId, this.programId, this.drmType, AppPreferences.SdRestrictionPreferences.instance.isSdRestricted()?"SD":null);
      }
   }
}
