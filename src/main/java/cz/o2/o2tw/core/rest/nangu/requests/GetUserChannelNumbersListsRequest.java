package cz.o2.o2tw.core.rest.nangu.requests;

import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.nangu.responses.UserChannelNumbersListsResponse;

import i.b_2;

/**
 * The lists come back in the same type SaveChannelsGroupsRequest sends.
 */
public final class GetUserChannelNumbersListsRequest extends NanguApiRequest<UserChannelNumbersListsResponse> {
   @Override
   public b_2<UserChannelNumbersListsResponse> createCall() {
      return ApiClient.INSTANCE.getNanguApi().getUserChannelNumbers();
   }
}
