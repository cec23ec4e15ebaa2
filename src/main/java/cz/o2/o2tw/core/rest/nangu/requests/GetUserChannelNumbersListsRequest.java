/*
 * Fetches the user's channel-number lists from the Nangu API; SaveChannelsGroupsRequest serializes
 * the same response type when saving them.
 */
package cz.o2.o2tw.core.rest.nangu.requests;

import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.nangu.responses.UserChannelNumbersListsResponse;

import retrofit2.Call;

public final class GetUserChannelNumbersListsRequest extends NanguApiRequest<UserChannelNumbersListsResponse> {
   @Override
   public Call<UserChannelNumbersListsResponse> createCall() {
      return ApiClient.INSTANCE.getNanguApi().getUserChannelNumbers();
   }
}
