/*
 * Saves the user's channel-number lists. The map is wrapped in UserChannelNumbersListsResponse,
 * serialized to JSON, URL-encoded as UTF-8 and sent as the single form field value in an
 * application/x-www-form-urlencoded body. The body is built anew on each createCall, from the map
 * as it stands at that moment.
 */
package cz.o2.o2tw.core.rest.nangu.requests;

import cz.o2.o2tw.common.GsonProvider;
import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.nangu.NanguApi;
import cz.o2.o2tw.core.rest.nangu.responses.UserChannelNumbersListsResponse;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

import java.net.URLEncoder;
import java.util.Map;

public final class SaveChannelsGroupsRequest extends NanguApiRequest<Void> {
   private final Map<String, Map<String, Integer>> userChannelLists;

   @SuppressWarnings("unchecked")
   public SaveChannelsGroupsRequest(Map<String, ? extends Map<String, Integer>> userChannelLists) {
      Intrinsics.checkParameterIsNotNull(userChannelLists, "userChannelLists");
      // The cast only widens the wildcard type to the field's type; the same map object is stored.
      this.userChannelLists = (Map<String, Map<String, Integer>>) (Map) userChannelLists;
   }

   @Override
   public Call<Void> createCall() {
      try {
         // Encoding keeps characters in the JSON, such as & and =, from splitting the form field;
         // for example, a quote becomes %22.
         String request = "value=" + URLEncoder.encode(GsonProvider.instance.getGson().toJson(new UserChannelNumbersListsResponse(this.userChannelLists)), "UTF-8");
         NanguApi api = ApiClient.INSTANCE.getNanguApi();
         RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), request);
         Intrinsics.checkExpressionValueIsNotNull(body, "RequestBody.create(Media…rm-urlencoded\"), request)");
         return api.setUserChannelNumbers(body);
      } catch (Throwable thrown) {
         // The checked UnsupportedEncodingException that URLEncoder.encode declares passes through
         // here unchanged.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable, checked ones included, without declaring it
   @SuppressWarnings("unchecked")
   private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
      throw (E) thrown;
   }
}
