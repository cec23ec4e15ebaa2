package cz.o2.o2tw.core.rest.nangu.requests;

import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.nangu.SubscribedConfiguration;
import cz.o2.o2tw.core.rest.ApiClient;

import e.e.b.l;

import i.b_2;
import i.p;

public final class GetSubscribedConfigurationRequest extends NanguApiRequest<SubscribedConfiguration> {
   @Override
   public b_2<SubscribedConfiguration> createCall() {
      return ApiClient.INSTANCE.getNanguApi().getSubscriptionConfiguration();
   }

   @Override
   public void handleResponse(p<SubscribedConfiguration> response) {
      l.b(response, "response");
      // super runs first, so an error code throws there and the stored configuration is left
      // unchanged.
      super.handleResponse(response);
      if(response.d()) {
         UserPreferences.instance.setSubscribedConfiguration((SubscribedConfiguration)response.a());
      }

   }
}
