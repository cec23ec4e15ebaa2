/*
 * Reads the stored watch position for one content item, identified by data type and id. createCall
 * adds the tariff from the stored subscribed configuration's billing params. When the
 * configuration, its billing params or the tariff is missing, it sends an empty tariff instead.
 * Unlike GetStreamRequest, it does not throw for a missing configuration.
 */
package cz.o2.o2tw.core.rest.nangu.requests;

import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.nangu.BillingParams;
import cz.o2.o2tw.core.models.nangu.SubscribedConfiguration;
import cz.o2.o2tw.core.models.nangu.WatchPosition;
import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.nangu.NanguApi;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

public final class GetWatchPositionRequest extends NanguApiRequest<WatchPosition> {
   private final String contentDataType;
   private final String contentId;

   public GetWatchPositionRequest(String contentDataType, String contentId) {
      Intrinsics.checkParameterIsNotNull(contentDataType, "contentDataType");
      Intrinsics.checkParameterIsNotNull(contentId, "contentId");
      this.contentDataType = contentDataType;
      this.contentId = contentId;
   }

   @Override
   public Call<WatchPosition> createCall() {
      NanguApi api = ApiClient.INSTANCE.getNanguApi();
      String dataType = this.contentDataType;
      SubscribedConfiguration configuration = (SubscribedConfiguration)UserPreferences.instance.getSubscribedConfiguration();
      String tariff;
      if(configuration != null) {
         BillingParams billingParams = configuration.getBillingParams();
         if(billingParams != null) {
            tariff = billingParams.getTariff();
            if(tariff != null) {
               // Mask 15 marks the first four parameters, both ints and both Strings, as
               // defaulted, so the zeros and nulls passed are ignored.
               return NanguApi.Defaults.getWatchPosition(api, 0, 0, (String)null, (String)null, dataType, tariff, this.contentId, 15, (Object)null);
            }
         }
      }

      // Fallback for any null along the chain; for example, billing params without a tariff also
      // end here.
      tariff = "";
      return NanguApi.Defaults.getWatchPosition(api, 0, 0, (String)null, (String)null, dataType, tariff, this.contentId, 15, (Object)null);
   }
}
