/*
 * Loads the user's subscribed configuration and, on a successful response, stores its body in
 * UserPreferences, where GetStreamRequest and GetWatchPositionRequest read it.
 */
package cz.o2.o2tw.core.rest.nangu.requests;

import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.nangu.SubscribedConfiguration;
import cz.o2.o2tw.core.rest.ApiClient;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class GetSubscribedConfigurationRequest extends NanguApiRequest<SubscribedConfiguration> {
   @Override
   public Call<SubscribedConfiguration> createCall() {
      return ApiClient.INSTANCE.getNanguApi().getSubscriptionConfiguration();
   }

   @Override
   public void onResponse(Response<SubscribedConfiguration> response) {
      Intrinsics.checkParameterIsNotNull(response, "response");
      // The superclass runs first and throws for every code from 300 up except 304, so the store
      // below is reached only without an error.
      super.onResponse(response);
      // isSuccessful covers 2xx only, so a 304 passes the superclass without storing anything.
      if(response.isSuccessful()) {
         UserPreferences.instance.setSubscribedConfiguration((SubscribedConfiguration)response.body());
      }

   }
}
